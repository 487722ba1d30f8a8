/*
 * Builds the gem tab: a header with the user's gem balance or a login prompt, then gift-card,
 * VIP-club discount, guessing, hot-goods and game-banner sections that each fill from their own
 * network request. Once the activity exists, onActivityCreated sets up the header, the refresh
 * control and the list adapters, then calls loadingData, which starts every request. Each callback
 * parses its JSON, fills its adapter and shows or hides its section, and most of them also end the
 * pull-to-refresh animation. A pull-to-refresh gesture and login or logout events all rerun the
 * same load, and one click handler routes each button to its screen.
 */
package com.briviria.live.ui.gemstone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.briviria.live.R;
import com.briviria.live.modle.BannerImage;
import com.briviria.live.modle.GemstoneBean;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.modle.HotGoodsInfoBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ReplyCardCouponInfoDTOSMode;
import com.briviria.live.modle.ReplyCardInfoMode;
import com.briviria.live.modle.ReplycardCouponUserAddressInfoVOMode;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.newtwork.MallImpl;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.activity.CardInfoActivity;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.activity.HtmlGameActivity;
import com.briviria.live.ui.activity.PackageCardActivity;
import com.briviria.live.ui.activity.login.LoginActivity;
import com.briviria.live.ui.banner.BannerMultipleTypesView;
import com.briviria.live.ui.dialog.OpenVipDialog;
import com.briviria.live.ui.guessing.GuessingHallActivity;
import com.briviria.live.ui.homepage.ShowAdvert;
import com.briviria.live.ui.homepage.adapter.DiscountListAdapter;
import com.briviria.live.ui.homepage.adapter.GuessingListAdapter;
import com.briviria.live.ui.homepage.adapter.RecommendGoodsListAdapter;
import com.briviria.live.ui.liveplayer.CallCenterActivity;
import com.briviria.live.ui.myaccount.bean.MyDiamondCalcInfo;
import com.briviria.live.ui.myaccount.bean.VipBean;
import com.briviria.live.ui.myaccount.club.VipActivity2;
import com.briviria.live.ui.myaccount.club.VipDetailActivity;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are filled by GemsFragment$$ViewInjector in onCreateView and set back to null in
 * onDestroyView, so they only hold views while this fragment has a view.
 */
public class GemsFragment extends Fragment {

    /**
     * Holds the host activity from onActivityCreated on; intents, toasts and request callbacks all
     * use it.
     */
    private Context mContext;
    ImageView ivGem;
    TextView tvLoginInfo;
    TextView tvGemNum;
    TextView tvGemExchange;
    CardView cv_play;
    BannerMultipleTypesView banner;
    ConstraintLayout clPackageCard;
    RecyclerView rv_card;
    ConstraintLayout clDiscount;
    RecyclerView rvDiscount;
    ConstraintLayout clGuessing;
    RecyclerView rvGuessing;
    ConstraintLayout clHotGood;
    RecyclerView rvHotGood;
    /* 刷新布局 */
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shared request helpers; one instance of each serves every load.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    private View view;
    /**
     * Created in initRecyclerView over mLuckyInfoList and used by the prize callback, so
     * initRecyclerView has to run before the first getPrizeList.
     */
    private CardAdapter adapter;
    private DiscountListAdapter discountListAdapter;
    private GuessingListAdapter guessingListAdapter;
    private List<ReplyCardCouponInfoDTOSMode> mLuckyInfoList = new ArrayList<>();
    private RecommendGoodsListAdapter goodsAdapter;
    /**
     * The callback objects are kept in fields and replaced each time their request is sent again.
     */
    private OnSuccess PrizeOnSuccess;
    private OnSuccess guessingOnSuccess;
    private OnSuccess goodOnSuccess;
    private OnSuccess bannerHolidayOnSuccess;
    /**
     * Passed to CardInfoActivity when a card is tapped; nothing in this class assigns it.
     */
    private ReplycardCouponUserAddressInfoVOMode rbListAddress;
    private MallImpl mallImpl = new MallImpl();
    private OpenVipDialog openVipDialog;

    public GemsFragment() {

    }

    /**
     * Sets an empty argument bundle, so getArguments never returns null here.
     */
    public static GemsFragment newInstance() {
        GemsFragment fragment = new GemsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.head_fragment_gems, container, false);
        // Fills the view fields from the inflated layout, so nothing may touch them before this
        // line.
        ButterKnife.inject(this, view);
        // onCreateView can run again when the view is rebuilt, and registering twice makes
        // EventBus throw, hence the check; onDestroyView undoes this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mContext must be set first, because every init step below and every request callback
        // uses it.
        mContext = getActivity();
        // Sets the header from the login flag before any data arrives.
        isLoginView();
        initRefreshLayout();
        initRecyclerView();
        initDiscountAdapter();
        initGuessingAdapter();
        initMallAdapter();
        // Runs last, so every adapter the callbacks write into already exists.
        loadingData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //展示广告页面
        checkAdvert();
    }

    /**
     * Created on the first resume and reused on each later resume.
     */
    private ShowAdvert showAdvert;

    private void checkAdvert() {
        if (showAdvert == null) {
            showAdvert = new ShowAdvert(getActivity());
        }
        // The advert check runs on every resume, not only the first.
        showAdvert.checkShowAdvertMark(16);
    }

    /**
     * Switches the header between its logged-out form, which hides the gem icon, count and
     * gift-card section and turns the exchange button into a login button, and its logged-in form,
     * which shows the count and turns the button back into exchange.
     */
    private void isLoginView() {
        if (!SignOutUtil.getIsLogin()) {
            ivGem.setVisibility(View.GONE);
            tvGemNum.setVisibility(View.GONE);
            tvLoginInfo.setVisibility(View.VISIBLE);
            tvLoginInfo.setText("您尚未登录请登录后畅享宝石权益");
            tvGemExchange.setText("立即登录");
            clPackageCard.setVisibility(View.GONE);
        } else {
            ivGem.setVisibility(View.VISIBLE);
            tvGemNum.setVisibility(View.VISIBLE);
            tvLoginInfo.setVisibility(View.INVISIBLE);
            tvGemExchange.setText("立即兑换");
        }
    }

    /**
     * Shared by the first load, pull-to-refresh and the login event handler. The gem balance and
     * gift-card list are only fetched for a logged-in user; the other four sections load either
     * way.
     */
    private void loadingData() {
        if (SignOutUtil.getIsLogin()) {
            initGemInfo();
            getPrizeList(0);
        }
        getVipClubUserActivity();
        getGuessingLists();
        loadGoodsList();
        getGameActive();
    }

    private void initRefreshLayout() {
        mRefreshLayout.setEnableNestedScroll(true);//设置嵌套滑动，Recy.... 或者NestedScrollView
        // A pull restarts every request; the callbacks that call finishRefreshLayout end the
        // animation.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            //加载数据
            loadingData();
        });
        // Clears any refresh state left from before, so the control starts idle.
        finishRefreshLayout();
    }

    /**
     * One handler for every bound button, told apart by the tapped view's id. Some entries check
     * login first and open the login screen instead, returning before the target screen is opened.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The customer-service button and the assistant text lead to the same call center
            // screen.
            case R.id.customerServiceBtn:
            case R.id.tv_assistant:
                IntentStart.star(mContext, CallCenterActivity.class);
                break;
            case R.id.iv_turntable:
                // The lucky-draw page opens only for a logged-in user.
                if (!SignOutUtil.getIsLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "抽奖");
                bundle.putString("title", "抽奖");
                bundle.putString("url", Constants.LUCK_DRAW_URL);
                IntentStart.star(mContext, HtmlActivity.class, bundle);
                break;
            case R.id.tv_exchange:
            // The header exchange button and the second exchange button share this path, so a
            // logged-out user is sent to log in from either.
            case R.id.tv_gem_exchange:
                if (!SignOutUtil.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                IntentStart.startExchangeCenterActivity(getActivity());
                break;
            case R.id.tv_card_more:
                // The login check for this screen happens in IntentStart.starLogin.
                IntentStart.starLogin(mContext, PackageCardActivity.class);
                break;
            case R.id.tv_game:
                Log.e("iniInfo", "--onSuccess--");
                if (!SignOutUtil.getIsLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // The game screen is not opened directly; initGemstone first asks the server
                // whether this user may play.
                initGemstone();
                break;
            case R.id.tv_good_more:
                IntentStart.toHtmlMall(mContext, "");
                break;
            case R.id.tv_guessing_more:
                IntentStart.star(mContext, GuessingHallActivity.class);
                break;
            case R.id.tv_discount_more:
                Intent intent2 = new Intent(mContext, VipActivity2.class);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Fetches the user's balance and writes its coin value into the gem count. The nested null
     * checks mean a response missing data or userInfo, or an empty coin string, leaves the current
     * text in place.
     */
    private void initGemInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("conversionType", 1);
        mMyAccountInfoImpl.getDiamondCalcInfo(params, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                Log.e("iniInfo", "--onSuccess--" + jsonString);
                MyDiamondCalcInfo myDiamondInfo = new Gson().fromJson(jsonString, MyDiamondCalcInfo.class);
                if (myDiamondInfo != null && myDiamondInfo.getData() != null && myDiamondInfo.getData().getUserInfo() != null) {
                    if (!TextUtils.isEmpty(myDiamondInfo.getData().getUserInfo().getCoin())) {
                        tvGemNum.setText(myDiamondInfo.getData().getUserInfo().getCoin());
                    }
                }
            }

            @Override
            public void onFault(String errorString) {
                Log.e("iniInfo", "--onSuccess--" + errorString);
            }
        }));
    }

    /**
     * Asks the server for the gem game state and picks one of three outcomes. The response is only
     * used when isSuccess and data is non-null.
     */
    private void initGemstone() {
        mAnchorImpl.getGemstone(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                Log.e("iniInfo", "--onSuccess--" + jsonString);
                NetJsonBean<GemstoneBean> netJsonBean = GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<GemstoneBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null) {
                        // A show flag of 1 opens the game page at the returned URL. For any other
                        // value, a joinVip of 0 shows the VIP prompt, and any other joinVip shows
                        // the prompt built from the server's cannot-play title, so a user with the
                        // flag at 0 and joinVip at 1 sees the title text.
                        if (netJsonBean.getData().getGashaponGameShow() == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", netJsonBean.getData().getGashaponGameUrl());
                            bundle.putString("title", "娃娃机");
                            IntentStart.star(mContext, HtmlGameActivity.class, bundle);
                        } else {
                            if (netJsonBean.getData().getJoinVip() == 0) {
                                showTipDialog("需要开通VIP俱乐部才能游戏~");
                            } else {
                                showTipDialog("需要达到" + netJsonBean.getData().getGashaponCanNotPlayGameTitle());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFault(String errorString) {
                Log.e("iniInfo", "--onSuccess--" + errorString);
            }
        }));
    }

    /**
     * 礼品卡
     */
    private void initRecyclerView() {
        // Horizontal list of the user's gift cards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_card.setLayoutManager(layoutManager);
        rv_card.setItemAnimator(new DefaultItemAnimator());
        rv_card.setHasFixedSize(true);
        adapter = new CardAdapter(mLuckyInfoList, mContext);
        rv_card.setAdapter(adapter);

        // A tapped child view inside a card opens a web page for it. The position indexes the
        // adapter's current data, so it must stay in step with the list the last response set.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReplyCardCouponInfoDTOSMode replyCardCouponInfoDTOSMode = (ReplyCardCouponInfoDTOSMode) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("source_page", "使用说明");
                bundle.putString("title", "使用说明");
                bundle.putString("url", replyCardCouponInfoDTOSMode.getDetailUrl());
                bundle.putString("url", Constants.BASE_URL + "H5/topic/#/APP/cardBagDetails?id=" + replyCardCouponInfoDTOSMode.getCouponId());
                IntentStart.star(mContext, HtmlActivity.class, bundle);
            }
        });
        // A tap on the card itself is routed by its couponType text: types containing the
        // lucky-draw word open the draw page, other types open card details by receiveId, and an
        // empty or null type does nothing.
        adapter.setListClickListener(new CardAdapter.ListClickListener() {
            @Override
            public void onListClick(ReplyCardCouponInfoDTOSMode item) {
                String content = item.getCouponType();
                if (!TextUtils.isEmpty(content)) {
                    if (content.contains("抽奖")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source_page", "抽奖");
                        bundle.putString("title", "抽奖");
                        bundle.putString("url", Constants.LUCK_DRAW_URL);
                        IntentStart.star(mContext, HtmlActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("address", rbListAddress);
                        bundle.putInt("couponId", item.getReceiveId());
                        IntentStart.star(mContext, CardInfoActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Loads the gift-card section. queryId 0 is a first page, so the backing list is emptied
     * before the request is sent; loadingData always passes 0.
     */
    private void getPrizeList(int queryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("queryId", queryId);
        if (queryId == 0) {
            mLuckyInfoList.clear();
        }
        params.put("queryType", 1);
        PrizeOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                // onDestroyView clears the view fields, so a response that arrives after the view
                // is gone finds clPackageCard null and is dropped before any view is touched.
                if (clPackageCard == null) {
                    return;
                }
                finishRefreshLayout();
                NetJsonBean<ReplyCardInfoMode> netJsonBean = GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<ReplyCardInfoMode>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The old cards are removed first, so an empty response shows nothing old; a
                    // non-empty list then replaces the data, while an empty list or a failed
                    // result hides the whole section.
                    adapter.getData().clear();
                    List<ReplyCardCouponInfoDTOSMode> dataList = netJsonBean.getData().getCardCouponInfoDTOS();
                    if (!ListUtils.isEmpty(dataList)) {
                        clPackageCard.setVisibility(View.VISIBLE);
                        adapter.setNewData(dataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        clPackageCard.setVisibility(View.GONE);
                    }
                }else {
                    clPackageCard.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorString) {
                if (clPackageCard == null) {
                    return;
                }
                finishRefreshLayout();
                Toast.makeText(mContext, errorString, Toast.LENGTH_SHORT).show();
                clPackageCard.setVisibility(View.GONE);
            }
        });
        mAnchorImpl.getPackageList(params, PrizeOnSuccess);
    }

    private void initDiscountAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDiscount.setLayoutManager(layoutManager);
        // Starts with no data; getVipClubUserActivity fills it later.
        discountListAdapter = new DiscountListAdapter(null, mContext);
        rvDiscount.setAdapter(discountListAdapter);

        discountListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VipBean.ActivityBean dataBean = (VipBean.ActivityBean) adapter.getData().get(position);
                if (null != dataBean) {
                    Intent intent = new Intent(mContext, VipDetailActivity.class);
                    intent.putExtra("activityId", dataBean.getActivityId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests the first page of up to 10 VIP-club activities, sending the stored login token.
     */
    private void getVipClubUserActivity() {
        String url = Constants.BASE_VIP + "vip-api/userActivity/list";
        mAnchorImpl.getVipClubUserActivity("", url, SignOutUtil.getToken(), 10, 1, new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                finishRefreshLayout();
                VipBean bean = GsonTool.json2Bean(jsonString, new TypeToken<VipBean>() {
                }.getType());
                // The section shows only for a non-null bean with a non-empty data list; any other
                // response hides it.
                if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
                    clDiscount.setVisibility(View.VISIBLE);
                    if (1 == 1) {
                        discountListAdapter.setNewData(bean.getData());
                    } else {
                        discountListAdapter.addData(bean.getData());
                    }
                    int num = discountListAdapter.getData().size();
                    int count = bean.getCount();
                } else {
                    clDiscount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorString) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorString, Toast.LENGTH_SHORT).show();
                clDiscount.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Horizontal preview list of guessing items.
     */
    private void initGuessingAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGuessing.setLayoutManager(layoutManager);
        guessingListAdapter = new GuessingListAdapter(null, mContext);
        rvGuessing.setAdapter(guessingListAdapter);
        guessingListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GuessingHallActivity.class);
                // Only the tapped position is passed on; the hall screen gets no item data.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    //竞猜
    private void getGuessingLists() {
        // Asks for page 1 with a page size of 5 items.
        Map<String, Object> params = new HashMap<>();
        params.put("optionType", 1);
        params.put("pageNo", 1);
        params.put("pageSize",5);
        guessingOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String jsonString) {
                finishRefreshLayout();
                NetJsonBean<GuessListBean> netJsonBean = GsonTool.json2Bean(jsonString, new TypeToken<NetJsonBean<GuessListBean>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    // The old items are cleared before the new ones are checked, so any failure
                    // path leaves the list empty.
                    guessingListAdapter.getData().clear();
                    List<GuessListBean.DataListBean> dataList = netJsonBean.getData().getDataList();
                    if (!ListUtils.isEmpty(dataList)) {
                        clGuessing.setVisibility(View.VISIBLE);
                        // The preview holds at most five items even if the server ignores the page
                        // size: with eight items, setNewData gets a subList view of items 0 to 4.
                        if (dataList.size() > 5) {
                            guessingListAdapter.setNewData(dataList.subList(0, 5));
                        } else {
                            guessingListAdapter.setNewData(dataList);
                        }
                        guessingListAdapter.notifyDataSetChanged();
                    } else {
                        clGuessing.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                    clGuessing.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(String errorString) {
                finishRefreshLayout();
                Toast.makeText(mContext, errorString, Toast.LENGTH_SHORT).show();
                clGuessing.setVisibility(View.GONE);
            }
        });
        mAnchorImpl.getGuessList(params, guessingOnSuccess);
    }

    /**
     * The adapter starts empty and sets itself up on the hot-goods list; loadGoodsList fills it.
     */
    private void initMallAdapter() {
        goodsAdapter = new RecommendGoodsListAdapter(null);
        goodsAdapter.initRecyclerView(rvHotGood);
    }

    //商品
    private void loadGoodsList() {
        // Here the failure callback hides the section silently, with no toast.
        goodOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String errorString) {
                finishRefreshLayout();
                clHotGood.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String jsonString) {
                finishRefreshLayout();
                NetJsonBean<List<HotGoodsInfoBean>> netJsonBean = GsonTool.json2Bean(jsonString,
                        new TypeToken<NetJsonBean<List<HotGoodsInfoBean>>>() {
                        }.getType());
                if (netJsonBean.isSuccess()) {
                    List<HotGoodsInfoBean> dataList = netJsonBean.getData();
                    // Clearing comes before the empty check, so an empty response also wipes old
                    // goods and hides the section.
                    goodsAdapter.getData().clear();
                    if (ListUtils.isEmpty(dataList)) {
                        goodsAdapter.notifyDataSetChanged();
                        clHotGood.setVisibility(View.GONE);
                    } else {
                        List<HotGoodsInfoBean> dataLists = dataList;
                        // The section shows at most four goods: six items become a subList view of
                        // items 0 to 3.
                        if (dataList.size() > 4) {
                            dataLists = dataList.subList(0, 4);
                        }
                        clHotGood.setVisibility(View.VISIBLE);
                        goodsAdapter.setNewData(dataLists);
                        goodsAdapter.notifyDataSetChanged();

                    }
                }else {
                    clHotGood.setVisibility(View.GONE);
                }
            }
        });
        mallImpl.getHotMallGoodsList(15, goodOnSuccess);
    }

    //获取宝石游戏是否显示
    private void getGameActive() {
        bannerHolidayOnSuccess = new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                NetJsonBean<BannerImage> netJsonBean = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<BannerImage>>() {
                }.getType());
                if (netJsonBean.isSuccess()) {
                    if (netJsonBean.getData() != null && netJsonBean.getData().getWheelPlayImages() != null) {
                        List<BannerImage.WheelPlayImagesBean> mList = netJsonBean.getData().getWheelPlayImages();
                        // A null data or image list leaves the card as it was; only a present but
                        // empty list hides it.
                        if (mList.size() == 0) {
                            cv_play.setVisibility(View.GONE);
                        } else {
                            cv_play.setVisibility(View.VISIBLE);
                            banner.setDimensionRatio("h,345:100");
                            banner.setBannerList(mList);
                        }
                    }
                } else {
                    Toast.makeText(mContext, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorString) {
                Toast.makeText(mContext, errorString, Toast.LENGTH_SHORT).show();
            }
        });
        mAnchorImpl.getNewsBannerImage(bannerHolidayOnSuccess, 32);
    }

    /**
     * Delivered on the main thread, so the view updates below run there. Event ids 6 and 7 rebuild
     * the header and reload every section; all other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int msgId = messageEvent.getMsgId();
        if (msgId == 6 || msgId == 7) {
            isLoginView();
            loadingData();
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreateView, so no event reaches this
     * fragment while it has no views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; callbacks that finish after this see those nulls.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Ends both the refresh and load-more states, since the calling callback does not know which
     * was active.
     */
    private void finishRefreshLayout() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The dialog, its title and its button listener are created once and kept; the confirm button
     * opens the call center and the other button only closes it.
     */
    private void showTipDialog(String msg) {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(getActivity());
            openVipDialog.setTitle("温馨提示").setMessage(msg).setOnClickBottomListener(new OpenVipDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    IntentStart.star(mContext, CallCenterActivity.class);
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }
        // Set on every call, because the builder chain above runs only on the first, and a later
        // call with another reason would otherwise show the old text.
        openVipDialog.setMessage(msg);
        openVipDialog.show();
    }
}
