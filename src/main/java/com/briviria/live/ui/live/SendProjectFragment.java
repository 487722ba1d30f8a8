/*
 * Builds a form for publishing a match plan: a sport type, play type, league and match are chosen
 * from server data, an optional market value and odds pick are made, and the title, analysis and
 * recommendation text are sent to the server. Loading is a chain of requests: play types, then
 * sport types, whose spinner selection fetches leagues and fills the play-type spinner, while each
 * play-type or match selection re-queries market odds. Fields set in these callbacks, such as
 * sportType, the play ids, the event ids, marketOddsResp and the picked odds, are the shared state
 * that onClick and sendEventProject read. A loading dialog stays up across the chain, and
 * pull-to-refresh restarts it from initData.
 */
package com.briviria.live.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.dialog.ReminderDialog;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.GetLeagueMatchResp;
import com.briviria.live.modle.response.GetPlanPlayTypeResp;
import com.briviria.live.modle.response.GetPlanSportTypeResp;
import com.briviria.live.modle.response.MarketOddsResp;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.live.view.MarketOddsDialog;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.ListUtil;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.TextInputHelper;
import com.briviria.live.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the watcher for the analysis text, the click handler for the send button and the
 * three selector rows, and the touch handler for the analysis box, all wired in initTextView.
 */
public class SendProjectFragment extends BaseFragment implements TextWatcher, View.OnClickListener, View.OnTouchListener {
    /**
     * Issues every server request this fragment makes; each result comes back through an OnSuccess
     * wrapper.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * The view fields through etRecommend are package-visible and stay null until the view
     * injector fills them.
     */
    EditText tv_project_title;
    Spinner sp_spinner_1;
    RelativeLayout rl_event_name;
    TextView tv_league_name;
    Spinner sp_spinner_3;
    Spinner sp_spinner_type;
    EditText tv_project_content;
    EditText tv_project_analyze_content;
    Button btn_send_project;
    TextView tv_project_analyze_content_size;
    SmartRefreshLayout refreshLayout;
    RelativeLayout rlPlayType;
    LinearLayout spfLayoutRecommend;
    RelativeLayout marketValueLL;//选择盘口布局
    TextView marketValueTv;//选择盘口内容布局
    RelativeLayout marketOddLL;
    TextView marketOddTv;
    EditText etRecommend;

    /**
     * Stays -1 until a match is picked in the match spinner; the send button refuses to submit
     * while it is -1.
     */
    private int matchNamePosition = -1;//选择赛事名称的位置标记
    /**
     * Ties the league search screen started in onClick to the result handled in onActivityResult.
     */
    private int mRequestCode = 100;

    /**
     * mPlayId is what sendEventProject sends as playType, while mSubPlayType is what
     * initMarketOdds sends as playType; mPlayType 1 together with mSubPlayType 2 is treated as
     * having no market values.
     */
    private int mPlayId;//玩法id
    private int mPlayType;//玩法type
    private int mSubPlayType;//子玩法type
    /**
     * Play-type groups per ball type from the first request; playTypes holds the contents of the
     * group whose ball type matches sportType, and play-type spinner positions index playTypes.
     */
    private List<GetPlanPlayTypeResp.PlayTypeListBean> mPlayTypeList = new ArrayList<>();
    private List<GetPlanPlayTypeResp.PlayTypeListBean.PlayTypeContentsBean> playTypes = new ArrayList<>();
    private TextInputHelper mTextInputHelper;
    private List<GetPlanSportTypeResp.SportsTypeList> mPortsTypeList = new ArrayList<>();

    private String sportType;//运动分类名称
    /**
     * leagueMatchList, mLeagueName and mEventMap share indexes: entry i of each is league i of the
     * latest league response, while mEventList holds the matches of the league currently shown.
     */
    private ArrayList<GetLeagueMatchResp.ReserveEventInfoList> leagueMatchList = new ArrayList<>();//联赛列表信息
    private ArrayList<String> mLeagueName = new ArrayList<>();//联赛信息
    private int mEventId;//赛事id
    private int mDataId;//赛事dataId
    private List<GetLeagueMatchResp.MatchInfoList> mEventList = new ArrayList<>();//联赛名称列表
    private Map<Integer, List<GetLeagueMatchResp.MatchInfoList>> mEventMap = new HashMap<>();
    private LoadingProgressDialog mLoadingProgressDialog;

    /**
     * Labels for the market value picker, rebuilt from marketOddsResp each time the picker opens.
     */
    private List<String> marketValue = new ArrayList<>();
    /**
     * Latest market odds response; each successful replacement resets pickerViewPosition and the
     * odds, platform and oddsLabel picked in the odds dialog.
     */
    private MarketOddsResp marketOddsResp;
    /**
     * Index into marketOddsResp's market value list of the last confirmed picker choice, used to
     * preselect the picker and to send the market value.
     */
    private int pickerViewPosition = 0;
    private String odds, platform, oddsLabel;

    private OptionsPickerView pvOptions;
    /**
     * Holds the callback of the most recent market odds query only; onDestroyView disposes this
     * one.
     */
    private OnSuccess onMarketOddSuccess;
    
    @Override
    protected int getLayoutId() {
        return R.layout.send_project_fragment_14;
    }

    @Override
    protected void initViews() {
        initTextView();
    }

    @Override
    protected void initViewsData() {
        super.initViewsData();
        // initView must run before initData, because initData shows the dialog that initView
        // creates.
        initView();
        initRefreshLayout();
        initData();
    }

    private void initTextView() {
        // The helper starts with only the send button; which input views it is bound to is set per
        // sport type in updateTypeUI.
        mTextInputHelper = new TextInputHelper(btn_send_project);
        mTextInputHelper.setNumber(50);
        tv_project_analyze_content.addTextChangedListener(this);
        btn_send_project.setOnClickListener(this);
        rl_event_name.setOnClickListener(this);
        marketValueLL.setOnClickListener(this);
        marketOddLL.setOnClickListener(this);
        // Touches on the analysis box go through onTouch so the box can scroll inside the page.
        tv_project_analyze_content.setOnTouchListener(this::onTouch);
    }

    private void initView() {
        mLoadingProgressDialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        mLoadingProgressDialog.createDialog();
    }

    private void initData() {
        // The dialog is dismissed only later in the request chain, by the league-list callback or
        // by a play-type or sport-type failure.
        mLoadingProgressDialog.showDialog();
        initPlayType();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableNestedScroll(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh replays the whole request chain; the refresh indicator finishes at
                // once rather than waiting for the requests.
                initData();
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // There is nothing to page in, so a load-more gesture just ends in the
                // no-more-data state.
                refreshlayout.finishLoadMoreWithNoMoreData();

            }
        });
    }


    //获取玩法类型
    private void initPlayType() {
        mAnchorImpl.getPlanPlayTypeData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {

            @Override
            public void onSuccess(String data) {
                NetJsonBean<GetPlanPlayTypeResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GetPlanPlayTypeResp>>() {
                }.getType());
                Logger.json(data);
                // On success the previous play types are replaced before the sport type request
                // starts; any failure ends the chain and closes the dialog.
                if (bean.isSuccess()) {
                    mPlayTypeList.clear();
                    mPlayTypeList.addAll(bean.getData().getPlayTypeList());
                    // Sport types are fetched only after play types are stored, because selecting
                    // a sport type reads mPlayTypeList in initPlanType.
                    initSportType();
                } else {
                    mLoadingProgressDialog.dismiss();
                }
            }

            @Override
            public void onFault(String errMsg) {
                mLoadingProgressDialog.dismiss();
            }
        }));
    }

    private void initSportType() {
        mAnchorImpl.getPlanSportTypeData(new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String info) {
                mLoadingProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                Logger.json(data);
                NetJsonBean<GetPlanSportTypeResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GetPlanSportTypeResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    mPortsTypeList.clear();
                    mPortsTypeList.addAll(bean.getData().getPortsTypeList());
                    // Setting the adapter lets the spinner report its first position, and that
                    // handler goes on to the league request whose callback closes the dialog.
                    initSportTypeSpanner();
                    // This first odds query runs before any selection handler has set sportType,
                    // so sportType may still be null and is then sent as an empty string.
                    initMarketOdds();
                }
                // With no sport types nothing gets selected to reach the league callback, so the
                // dialog is closed here.
                if (!bean.isSuccess() || mPortsTypeList.isEmpty()) {
                    mLoadingProgressDialog.dismiss();
                }
            }
        }));
    }

    private void initMarketOdds() {
        Map<String, Object> map = new HashMap<>();
        // The subtype, not mPlayType or mPlayId, goes out as playType.
        map.put("playType", mSubPlayType);
        map.put("dataId", mDataId);
        map.put("sportsType", TextUtils.isEmpty(sportType) ? "" : sportType);
        onMarketOddSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<MarketOddsResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<MarketOddsResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    marketOddsResp = bean.getData();
                    // A new response invalidates earlier choices: the hint marks play type 1 with
                    // subtype 2 as having no market, and the shown value, odds text, picker index
                    // and picked odds fields are cleared. A failure leaves the previous response
                    // in place.
                    if (mPlayType == 1 && mSubPlayType == 2) {
                        marketValueTv.setHint("暂无盘口");
                    } else {
                        marketValueTv.setHint("选择盘口");
                    }
                    marketValueTv.setText("");
                    marketOddTv.setText("");
                    pickerViewPosition = 0;
                    SendProjectFragment.this.odds = null;
                    SendProjectFragment.this.platform = null;
                    SendProjectFragment.this.oddsLabel = null;
                }
            }

            @Override
            public void onFault(String errMsg) {

            }
        });
        // onMarketOddSuccess is overwritten on each call, so only this latest callback can be
        // disposed in onDestroyView.
        mAnchorImpl.query_market_odds(map, onMarketOddSuccess);
    }

    private void initLeagueMatch(String sportType) {
        mAnchorImpl.getPlanLeagueMatchData(sportType, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String info) {
                mLoadingProgressDialog.dismiss();
            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean<GetLeagueMatchResp> bean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<GetLeagueMatchResp>>() {
                }.getType());
                if (bean.isSuccess()) {
                    GetLeagueMatchResp dataBean = bean.getData();
                    // On success all league state, including the shown league name, is cleared
                    // even when data is null or empty, so matches of the previous sport type are
                    // not kept.
                    leagueMatchList.clear();
                    mLeagueName.clear();
                    mEventMap.clear();
                    mEventList.clear();
                    tv_league_name.setText("");
                    if (dataBean != null) {
                        leagueMatchList.addAll(dataBean.getLeagueMatchList());
                        int size = leagueMatchList.size();
                        if (size > 0) {
                            // Example: leagues A and B give mLeagueName [A, B] and mEventMap {0:
                            // A's matches, 1: B's matches}; A is shown and its matches fill
                            // mEventList for the match spinner.
                            for (int i = 0; i < size; i++) {
                                mLeagueName.add(leagueMatchList.get(i).getLeagueMatch());
                                mEventMap.put(i, leagueMatchList.get(i).getMatchInfoList());
                            }
                            tv_league_name.setText(mLeagueName.get(0));
                            mEventList.addAll(mEventMap.get(0));
                            initMatchName();
                        }
                    }
                }
                // Closes the dialog on every response, success or not, ending the chain started by
                // a sport type selection.
                mLoadingProgressDialog.dismiss();
            }
        }));

    }

    private void initPlanType() {
        // If several groups share the ball type, the last one wins; if none does, playTypes keeps
        // its previous contents.
        for (GetPlanPlayTypeResp.PlayTypeListBean typeListBean : mPlayTypeList) {
            if (sportType.equals(typeListBean.getBallType())) {
                playTypes.clear();
                playTypes.addAll(typeListBean.getPlayTypeContents());
            }
        }
        // The adapter copies playTypes, and the handler below indexes playTypes by the same
        // position, so the two stay aligned until playTypes changes.
        sp_spinner_1.setAdapter(new PlayTypeAdapter(getContext(), playTypes));
        sp_spinner_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mPlayType = playTypes.get(position).getPlayType();
                mSubPlayType = playTypes.get(position).getPlaySubtype();
                mPlayId = playTypes.get(position).getPlayId();
                Logger.d("mPlayType = " + mPlayType + " " + "mPlayId = " + mPlayId);
                // Each play type change re-queries market odds, and its success resets any market
                // value or odds already picked.
                initMarketOdds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initSportTypeSpanner() {
        sp_spinner_type.setAdapter(new SportsTypeAdapter(getContext(), mPortsTypeList));
        sp_spinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An empty sport name is ignored and leaves everything as it was.
                sportType = mPortsTypeList.get(position).getSportsType();
                if (TextUtils.isEmpty(sportType)) {
                    return;
                }
                // Guarded so a dialog already shown by initData is not shown twice; the league
                // callback dismisses it.
                if (!mLoadingProgressDialog.isShowing())
                    mLoadingProgressDialog.showDialog();
                Logger.d("sportType = " + sportType);
                marketValueTv.setText("");
                marketValueTv.setHint("选择盘口");
                // The leagues are requested first, but their callback runs later; initPlanType
                // reads the new sportType right away, and updateTypeUI switches which rows show.
                initLeagueMatch(sportType);
                initPlanType();
                updateTypeUI(sportType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * 切换赛事类型UI
     *
     * @param sportType
     */
    private void updateTypeUI(String sportType) {
        // Only these two sport names get the play type, market value and odds rows, and the helper
        // is bound to the odds text; every other sport hides those rows, shows the recommendation
        // field and binds that instead.
        if ("足球".equals(sportType) || "篮球".equals(sportType)) {
            rlPlayType.setVisibility(View.VISIBLE);
            marketValueLL.setVisibility(View.VISIBLE);
            marketOddLL.setVisibility(View.VISIBLE);
            spfLayoutRecommend.setVisibility(View.GONE);
            // removeViews runs before addViews so views bound for the previous sport type are
            // dropped.
            mTextInputHelper.removeViews();
            mTextInputHelper.addViews(tv_project_analyze_content, tv_project_title, tv_league_name, marketOddTv);
        } else {
            marketValueLL.setVisibility(View.GONE);//选择盘口布局隐藏
            spfLayoutRecommend.setVisibility(View.VISIBLE);
            rlPlayType.setVisibility(View.GONE);
            marketOddLL.setVisibility(View.GONE);
            mTextInputHelper.removeViews();
            mTextInputHelper.addViews(tv_project_analyze_content, tv_project_title, tv_league_name, etRecommend);
        }
    }

    private void initMatchName() {
        // The adapter reads mEventList directly, so a new adapter is set each time mEventList is
        // replaced, here and in onActivityResult.
        sp_spinner_3.setAdapter(new EventListAdapter(getContext()));
        sp_spinner_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // matchNamePosition unlocks sending, dataId feeds the next market odds query, and
                // eventId goes into the send request.
                matchNamePosition = position;
                mEventId = mEventList.get(position).getEventId();
                mDataId = mEventList.get(position).getDataId();
                Logger.d("mEventId = " + mEventId + " " + "mDataId = " + mDataId);
                initMarketOdds();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void sendEventProject() {
        Map<String, Object> map = new HashMap<>();
        // The request carries trimmed form text plus the ids picked in the spinners; playType here
        // is mPlayId and planContent is the odds text shown.
        map.put("planTitle", tv_project_title.getText().toString().trim());
        map.put("playType", mPlayId);
        map.put("planContent", marketOddTv.getText().toString().trim());
        map.put("eventId", mEventId);
        map.put("planAnalysis", tv_project_analyze_content.getText().toString().trim());
        // pickerViewPosition indexes this list. The value is sent only while one confirmed in the
        // picker for the current response is shown.
        if (marketOddsResp != null && !ListUtil.isEmpty(marketOddsResp.getMarketValueList())
                && !TextUtils.isEmpty(marketValueTv.getText().toString().trim())
                && pickerViewPosition < marketOddsResp.getMarketValueList().size()) {
            map.put("marketValue", marketOddsResp.getMarketValueList().get(pickerViewPosition).getMarketValue());
        }
        // odds, platform and oddsLabel are set only by the odds dialog and are sent only when
        // non-empty.
        if (!StringUtils.isEmpty(odds)) {
            map.put("odds", odds);
        }
        if (!StringUtils.isEmpty(platform)) {
            map.put("platform", platform);
        }
        if (!StringUtils.isEmpty(oddsLabel)) {
            map.put("oddsLabel", oddsLabel);
        }
        // The recommendation is sent even when its row is hidden.
        map.put("currentRecommend", etRecommend.getText().toString().trim());
        mAnchorImpl.sendEventProject(map, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errMsg) {
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String data) {
                NetJsonBean netJsonBean = GsonTool.json2Bean(data, NetJsonBean.class);
                if (netJsonBean.isSuccess()) {

                    // The data of a success is shown as the message, with a fixed default when it
                    // is empty.
                    String msg = (String) netJsonBean.getData();
                    if (TextUtils.isEmpty(msg)) {
                        msg = "推单成功";
                    }
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                    //清空数据

                    tv_project_title.setText("");
                    tv_project_content.setText("");
                    tv_project_analyze_content.setText("");
                    // Clearing marketValueTv also leaves the market value out of the next send
                    // until the picker is confirmed again.
                    marketValueTv.setText("");
                    marketOddTv.setText("");
                    etRecommend.setText("");
                    // Posts MessageEvent(-1) on the default EventBus for subscribers of that
                    // event.
                    EventBus.getDefault().post(new MessageEvent(-1));

                } else {
                    Toast.makeText(getContext(), netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the league search result is handled; it replaces the match list with the chosen
        // league's matches, shows that league and rebinds the match spinner.
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            String leagueName = data.getStringExtra("leagueName");
            mEventList.clear();
            mEventList.addAll(data.getParcelableArrayListExtra("eventList"));
            tv_league_name.setText(leagueName);
            initMatchName();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_event_name://搜索比赛列表
                Intent intent = new Intent(getActivity(), SearchLeagueNameActivity.class);
                // The search screen gets the full league list and the sport type, and replies
                // through onActivityResult with mRequestCode.
                intent.putParcelableArrayListExtra("leagueMatchList", leagueMatchList);
                intent.putExtra("sportType", sportType);
                startActivityForResult(intent, mRequestCode);
                break;
            case R.id.btn_send_project://发送比赛内容
                // Sending needs a chosen match; otherwise a reminder dialog is shown instead.
                if (matchNamePosition == -1) {
                    new ReminderDialog(getContext(), "发布推单需要先选择比赛 请您先选择比赛信息").show();
                } else {
                    sendEventProject();
                }
                break;
            case R.id.marketValueLL://选择盘口
                // Three cases show the no-market hint and a toast and stop: play type 1 with
                // subtype 2, no odds response yet, or a response with no market values.
                if (mPlayType == 1 && mSubPlayType == 2) {
                    marketValueTv.setHint("暂无盘口");
                    ToastUtils.show(getContext(), "暂无盘口");
                    return;
                }

                if (marketOddsResp == null) {
                    marketValueTv.setHint("暂无盘口");
                    ToastUtils.show(getContext(), "暂无盘口");
                    return;
                }
                List<MarketOddsResp.MarketValueListBean> marketValueListBeans = marketOddsResp.getMarketValueList();
                if (marketOddsResp == null || marketValueListBeans == null || marketValueListBeans.size() == 0) {
                    marketValueTv.setHint("暂无盘口");
                    ToastUtils.show(getContext(), "暂无盘口");
                    return;
                }
                // Picker labels follow the response order, so a picker index is also an index into
                // getMarketValueList().
                marketValue.clear();
                for (int i = 0; i < marketValueListBeans.size(); i++) {
                    marketValue.add(marketValueListBeans.get(i).getMarketValue());
                }
                pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Example: moving from index 0 to 2 shows label 2 and clears the odds
                        // text, because odds belong to one market value; confirming the same index
                        // keeps the odds text.
                        marketValueTv.setText(marketValue.get(options1));
                        if (pickerViewPosition != options1) {
                            marketOddTv.setText("");
                        }
                        pickerViewPosition = options1;
                    }
                }).setLayoutRes(R.layout.picker_item, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        v.findViewById(R.id.cancelOdds).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvOptions.dismiss();
                            }
                        });
                        v.findViewById(R.id.confirmOdds).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to onOptionsSelect
                                // above; cancel only dismisses.
                                pvOptions.returnData();
                                pvOptions.dismiss();
                            }
                        });
                    }
                }).build();
                // Opens on the last confirmed index, which is 0 after each new odds response.
                pvOptions.setSelectOptions(pickerViewPosition);
                pvOptions.setPicker(marketValue);
                pvOptions.show();
                break;
            case R.id.marketOddLL:
                // Needs an odds response, a chosen market value unless mPlayType is 1, and at
                // least one odds group.
                if (marketOddsResp == null) {
                    ToastUtils.show(getContext(), "请先选择盘口数据");
                    return;
                }
                if (marketValueTv.getText().toString().isEmpty() && mPlayType != 1) {
                    ToastUtils.show(getContext(), "请先选择盘口数据");
                    return;
                }
                MarketOddsDialog marketOddsDialog = new MarketOddsDialog();
                ArrayList<MarketOddsResp.MarketOddsListBean.MarketOddsBean> marketOddsBeanList = new ArrayList<>();
                List<MarketOddsResp.MarketOddsListBean> marketOddsListBeans = marketOddsResp.getMarketOddsList();
                if (marketOddsListBeans == null || marketOddsListBeans.size() == 0) {
                    ToastUtils.show(getContext(), "请先选择盘口数据");
                    return;
                }

                // Play type 1 with subtype 2 has no market value to match, so the first group's
                // odds are used; otherwise only groups whose market value equals the shown text
                // are collected, and finding none stops here.
                if (mPlayType == 1 && mSubPlayType == 2) {
                    marketOddsBeanList.addAll(marketOddsListBeans.get(0).getMarketOdds());
                } else {
                    for (MarketOddsResp.MarketOddsListBean marketOddsListBean : marketOddsListBeans) {
                        if (marketValueTv.getText().toString().trim().equals(marketOddsListBean.getMarketValue())) {
                            marketOddsBeanList.addAll(marketOddsListBean.getMarketOdds());
                        }
                    }
                }

                if (marketOddsBeanList.size() == 0) {
                    ToastUtils.show(getContext(), "请先选择盘口数据");
                    return;
                }

                Bundle bundle = new Bundle();
                // The dialog gets the response's odds labels and the collected odds through its
                // arguments.
                bundle.putParcelable("MarketOddsLabel", marketOddsResp.getMarketOddsLabel());
                bundle.putParcelableArrayList("MarketOddsList", marketOddsBeanList);
                marketOddsDialog.setArguments(bundle);
                marketOddsDialog.show(getChildFragmentManager(), "MarketOddsDialog");
                marketOddsDialog.setOnConfirmListener(new MarketOddsDialog.onConfirmListener() {
                    @Override
                    public void onConfirmListener(int marketValue, int odds, MarketOddsResp.MarketOddsListBean.MarketOddsBean marketOddsBean) {
                        // A confirm is ignored when the response or its labels are null.
                        if (marketOddsResp == null || marketOddsResp.getMarketOddsLabel() == null) {
                            return;
                        }
                        SendProjectFragment.this.platform = marketOddsBean.getChannelName();
                        MarketOddsResp.MarketOddsLabelBean marketOddsLabel = marketOddsResp.getMarketOddsLabel();
                        String text = "";
                        // The odds index picks the side: 0 takes the home label, odd and content
                        // text, 1 the neutral ones, 2 the away ones; any other index shows empty
                        // text and keeps the earlier odds and label, while platform is still
                        // replaced.
                        switch (odds) {
                            case 0:
                                SendProjectFragment.this.oddsLabel = marketOddsLabel.getHomeLabel();
                                SendProjectFragment.this.odds = marketOddsBean.getHomeOdd();
                                text = marketOddsBean.getHomeOddContent();
                                break;
                            case 1:
                                SendProjectFragment.this.oddsLabel = marketOddsLabel.getNeutralLabel();
                                SendProjectFragment.this.odds = marketOddsBean.getNeutralOdd();
                                text = marketOddsBean.getNeutralOddContent();
                                break;
                            case 2:
                                SendProjectFragment.this.oddsLabel = marketOddsLabel.getAwayLabel();
                                SendProjectFragment.this.odds = marketOddsBean.getAwayOdd();
                                text = marketOddsBean.getAwayOddContent();
                                break;
                        }
                        marketOddTv.setText(text);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the helper from its input views and disposes the latest odds callback.
        if (mTextInputHelper != null) {
            mTextInputHelper.removeViews();
        }
        if (onMarketOddSuccess != null) {
            onMarketOddSuccess.dispose();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the analysis length against 500, e.g. 120 characters gives 120/500; the count is
        // read from the text field rather than the Editable passed in.
        tv_project_analyze_content_size.setText(tv_project_analyze_content.getText().toString().length() + "/500");
    }

    //手机输入滑动页面冲突
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.tv_project_analyze_content:
                // While the analysis box can scroll, the parent is asked not to take the gesture,
                // and the request is lifted on ACTION_UP; returning false leaves normal handling
                // to the EditText.
                if (canVerticalScroll(tv_project_analyze_content)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                break;
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Example: content 600 high in a 400 area gives a difference of 200; scrollY 0 returns
        // true through 0 < 199, and any positive scrollY also returns true. A zero difference
        // always returns false, as does a negative one while scrollY is 0.
        return scrollDifference != 0 && (scrollY > 0 || scrollY < scrollDifference - 1);
    }


    //联赛名称列表
    public class EventListAdapter extends BaseAdapter {
        private Context mContext;

        public EventListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mEventList.size();
        }

        @Override
        public Object getItem(int position) {
            return mEventList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            textView.setText(mEventList.get(i).getEventName());
            return textView;
        }
    }

    //玩法列表
    public class PlayTypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<GetPlanPlayTypeResp.PlayTypeListBean.PlayTypeContentsBean> playTypeList = new ArrayList<>();

        public PlayTypeAdapter(Context context, List<GetPlanPlayTypeResp.PlayTypeListBean.PlayTypeContentsBean> typeList) {
            mContext = context;
            playTypeList.addAll(typeList);
        }

        @Override
        public int getCount() {
            return playTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return playTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            textView.setText(playTypeList.get(i).getPlayTypeContent());
            return textView;
        }
    }

    //运动分类列表
    public class SportsTypeAdapter extends BaseAdapter {
        private Context mContext;
        private List<GetPlanSportTypeResp.SportsTypeList> portsTypeList = new ArrayList<>();

        public SportsTypeAdapter(Context context, List<GetPlanSportTypeResp.SportsTypeList> typeList) {
            mContext = context;
            portsTypeList.addAll(typeList);
        }

        @Override
        public int getCount() {
            return portsTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return portsTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_spanner, null);
            textView.setText(portsTypeList.get(i).getSportsType());
            return textView;
        }
    }


}
