/*
 * Shows a bottom-sheet dialog for one anchor's fan club. It has a header, a three-page tab pager
 * (members list, tasks, privileges) and join buttons. After the views are built, loadData fetches
 * the header info; loadDataSuccess stores it in data and then fills the tab titles, the header and
 * the join buttons. The two child fragments share one ParaInfo, which updateParaInfo rebuilds
 * whenever data or the user's status changes. Those fragments call back through
 * FansClubEventInterface. EventBus registration starts in initView and ends in onDestroyView.
 * Every network callback is kept in a field so that onDestroyView can dispose it.
 */
package com.briviria.live.ui.fansclub;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.briviria.live.R;
import com.briviria.live.dialog.ConfirmDialog;
import com.briviria.live.dialog.LoadingProgressDialog;
import com.briviria.live.modle.FansClubHeaderInfo;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.adapter.TitleFragmentPagerAdapter;
import com.briviria.live.ui.circle.center.KingCenterActivity;
import com.briviria.live.ui.fansclub.fragment.FansListFragment;
import com.briviria.live.ui.fansclub.fragment.FansPrivilegeFragment;
import com.briviria.live.ui.fansclub.fragment.FansTaskFragment;
import com.briviria.live.ui.fansclub.views.FansClubTabLayoutNew;
import com.briviria.live.ui.fansclub.views.UserIconView;
import com.briviria.live.ui.myaccount.ExchangeCenterActivity;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.IntentStart;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.SignOutUtil;
import com.briviria.live.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansClubDialog extends DialogFragment implements FansClubEventInterface {

    private View mRootView;

    private View btEditName;

    private ViewPager viewPager;
    private FansClubTabLayoutNew tabLayout;
    private TitleFragmentPagerAdapter titleFragmentPagerAdapter;
    /**
     * Pages in tab order: index 0 is the members list, 1 is tasks and 2 is privileges;
     * updateOpenUI and the open button depend on this order.
     */
    private ArrayList<Fragment> fragments;
    private List<String> titles;
    private List<String> info;

    private FansListFragment fansListFragment;
    private FansTaskFragment fansTaskFragment;

    private String anchorId;
    /**
     * -1 means no start page was requested; any other value is applied once, after the first load
     * that returns labels.
     */
    private int initPosition = -1;

    private View afcdLayoutOpen3;
    private TextView tvNeedCoin;
    private View btRank;
    private View afcdLayoutOpen1;
    private View afcd_bt_open1;

    private UserIconView dfc_user_icon;
    private TextView dfc_tv_user_name;
    private TextView dfc_tv_fans_club_name;
    private TextView dfc_tv_value;

    /**
     * Stays null until the first successful header load, so every method that reads it checks for
     * null first.
     */
    private FansClubHeaderInfo data;
    private AnchorImpl anchorImpl = new AnchorImpl();

    private OnSuccess onSuccess;
    private OnSuccess joinOnSuccess;

    public FansClubDialog() {
    }

    /**
     * anchorId and initPosition are kept in the arguments too, so a dialog re-created by the system
     * (rotation, process restore) reads them back in onCreateView.
     */
    public FansClubDialog(String anchorId) {
        this(anchorId, -1);
    }

    public FansClubDialog(String anchorId, int initPosition) {
        this.anchorId = anchorId;
        this.initPosition = initPosition;
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putInt("initPosition", initPosition);
        setArguments(args);
    }

    /**
     * Pins the window to the bottom at full width and 86% of the screen height; for example, a
     * 2000 px screen gives a height of 1720 px.
     */
    private void init() {
        Window dialogWindow = getDialog().getWindow();

        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        lp.gravity = Gravity.BOTTOM;
        int windowH = getContext().getResources().getDisplayMetrics().heightPixels;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = (int) (windowH * 0.86);
        dialogWindow.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        // init needs getDialog() to be non-null, so it runs here and not in the constructor.
        init();
        // The dialog must be created with arguments that hold anchorId, as the constructors set
        // them, because initView calls anchorId.equals.
        anchorId = requireArguments().getString("anchorId");
        initPosition = requireArguments().getInt("initPosition");
        mRootView = inflater.inflate(R.layout.dialog_fans_club, container, false);
        initView();
        return mRootView;
    }

    protected void initView() {
        tabLayout = mRootView.findViewById(R.id.fans_tab_layout);
        viewPager = mRootView.findViewById(R.id.vp_view_pager);
        btEditName = mRootView.findViewById(R.id.dfc_bt_edit_name);

        afcdLayoutOpen3 = mRootView.findViewById(R.id.afcd_layout_open3);
        tvNeedCoin = mRootView.findViewById(R.id.afcd_tv_need_coin);
        btRank = mRootView.findViewById(R.id.dfc_bt_rank);
        afcdLayoutOpen1 = mRootView.findViewById(R.id.afcd_layout_open1);
        afcd_bt_open1 = mRootView.findViewById(R.id.afcd_bt_open1);

        dfc_user_icon = mRootView.findViewById(R.id.dfc_user_icon);
        dfc_tv_user_name = mRootView.findViewById(R.id.dfc_tv_user_name);
        dfc_tv_fans_club_name = mRootView.findViewById(R.id.dfc_tv_fans_club_name);
        dfc_tv_value = mRootView.findViewById(R.id.dfc_tv_value);

        // The edit-name button appears only when the signed-in user is the anchor of this club.
        boolean visible = anchorId.equals(SignOutUtil.getUserId());
        btEditName.setVisibility(visible ? View.VISIBLE : View.GONE);

        fragments = new ArrayList<>();
        // Both fragments start with a ParaInfo that has only the anchor id; updateParaInfo
        // replaces it once the header data arrives.
        fansListFragment = FansListFragment.newInstance(new ParaInfo(anchorId, 0));
        fansListFragment.setEventInterface(this);
        fragments.add(fansListFragment);

        fansTaskFragment = FansTaskFragment.newInstance(new ParaInfo(anchorId, 0));
        fansTaskFragment.setEventInterface(this);
        fragments.add(fansTaskFragment);

        fragments.add(new FansPrivilegeFragment());
        // The adapter is built here but is attached to the pager only in loadDataSuccess, once tab
        // titles exist.
        titleFragmentPagerAdapter = new TitleFragmentPagerAdapter(getChildFragmentManager(), fragments);

        // A limit of 3 keeps all three pages alive, so the fragments that hold a ParaInfo are not
        // rebuilt when tabs change.
        viewPager.setOffscreenPageLimit(3);
        btEditName.setOnClickListener(v -> showEditDialog());

        initListener();
        loadData();
        // Registration is undone in onDestroyView; if it is moved, the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateOpenUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // On the members page, the open button jumps to the privileges page (index 2), where the
        // join layout is shown.
        afcd_bt_open1.setOnClickListener(v -> viewPager.setCurrentItem(2));
        afcdLayoutOpen3.setOnClickListener(v -> joinFansClub());
        btRank.setOnClickListener(v -> showRankDialog());
        dfc_user_icon.setOnClickListener(v -> {
            // The activity starts only when ClickUtil.hasExecute() returns true.
            if (ClickUtil.hasExecute()) {
                Intent intent = new Intent(getContext(), KingCenterActivity.class);
                intent.putExtra("userId", anchorId);
                getContext().startActivity(intent);
            }
        });
    }

    private void showRankDialog() {
        FansRankListDialog dialog = FansRankListDialog.newInstance(anchorId);
        // The rank dialog goes into the activity's fragment manager, not the child manager, so it
        // is not a child of this dialog. commitAllowingStateLoss lets the commit go through even
        // after the activity has saved its state.
        getActivity().getSupportFragmentManager().beginTransaction().add(dialog, dialog.getClass().getName())
            .commitAllowingStateLoss();
    }

    private void joinFansClub() {
        // When starLogin returns true, the method stops and no request or loading dialog is
        // started.
        if (IntentStart.starLogin(getContext())) {
            return;
        }
        showLoadingDialog();
        joinOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                joinError(msg);
            }

            @Override
            public void onSuccess(String msg) {
                NetJsonBean netJsonBean =
                    GsonTool.json2Bean(msg, new TypeToken<NetJsonBean>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    joinSuccess(netJsonBean.getMsg());
                } else {
                    // A shortage of diamonds is the one failure code that opens the recharge
                    // prompt instead of showing the server message as a toast.
                    if ("users_diamond_not_enough".equals(netJsonBean.getCode())) {
                        dismissLoadingDialog();
                        showRechargeDialog();
                    } else {
                        onFault(netJsonBean.getMsg());
                    }
                }
            }
        });
        anchorImpl.joinFansTeam(anchorId, joinOnSuccess);
    }

    private void showRechargeDialog() {
        final ConfirmDialog confirmDialog =
            new ConfirmDialog(getContext(), "提示", "您的宝石不足，是否立即去兑换").setBtnConfirm("立即兑换");
        confirmDialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // Cancel does nothing; only confirm opens the exchange center.
                IntentStart.star(getContext(), ExchangeCenterActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
        confirmDialog.showDialog();
    }

    private void joinSuccess(String msg) {
        dismissLoadingDialog();
        Toast.makeText(getContext(), "成功加入粉丝团", Toast.LENGTH_SHORT).show();
        if (data != null) {
            // Setting the status to 2 makes updateOpenUI hide both join layouts at once, because
            // only status 3 keeps them visible. The reload below then confirms the state from the
            // server.
            data.setUserStatus(2); // 换成已加入状态
            updateOpenUI(viewPager.getCurrentItem());
        }
        updateParaInfo();

        loadData();

        // Event id 97, carrying the anchor id as room id, tells other subscribers that this user
        // joined this club.
        final MessageEvent messageEvent = new MessageEvent(97);
        messageEvent.setRoomID(anchorId);
        EventBus.getDefault().post(messageEvent);
    }

    private void joinError(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(getContext(), msg);

    }

    private void loadData() {
        // Any earlier header callback is disposed before a new one is created, so repeated reloads
        // from events or joins leave only the latest callback in the field.
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        showLoadingDialog();
        onSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                loadDataError(msg);
            }

            @Override
            public void onSuccess(String msg) {
                NetJsonBean<FansClubHeaderInfo> netJsonBean = (NetJsonBean<FansClubHeaderInfo>)
                    GsonTool.json2Bean(msg, new TypeToken<NetJsonBean<FansClubHeaderInfo>>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    loadDataSuccess(netJsonBean.getData());
                } else {
                    onFault(netJsonBean.getMsg());
                }
            }
        });
        anchorImpl.fansTeamHeadInfo(anchorId, onSuccess);
    }

    private void loadDataSuccess(FansClubHeaderInfo data) {
        this.data = data;
        dismissLoadingDialog();

        updateParaInfo();

        if (!ListUtils.isEmpty(data.getLableList())) {
            titles = new ArrayList<>();
            info = new ArrayList<>();
            // The first label keeps its name as the title, and its info is the member total plus
            // "人", e.g. 35 members gives "35人". Each later label name is split on a comma:
            // "Tasks,3" gives the title "Tasks" and the info "3".
            for (int i = 0; i < data.getLableList().size(); i++) {
                FansClubHeaderInfo.LableListBean lableListBean =
                    data.getLableList().get(i);
                if (i == 0) {
                    titles.add(lableListBean.getLableName());
                    info.add(data.getFansTeamMemberTotal() + "人");
                } else {
                    String[] split = lableListBean.getLableName().split(",");
                    titles.add(split[0]);
                    info.add(split[1]);
                }
            }

            // The adapter is null only on the first successful load; tabs are set up once, and
            // later reloads only relabel the existing tabs.
            if (viewPager.getAdapter() == null) {
                viewPager.setAdapter(titleFragmentPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.initViewTabs(titles, info);
            } else {
                tabLayout.updateTab(titles, info);
            }

            // The requested start page is applied once, then cleared (in the arguments too), so later
            // reloads and a re-created dialog do not jump back to it.
            if (initPosition != -1) {
                viewPager.setCurrentItem(initPosition);
                initPosition = -1;
                requireArguments().putInt("initPosition", -1);
            }
        }

        updateTopUI();
        // Called after the data is stored so the join buttons reflect the new user status and
        // anchor flag for the current page.
        updateOpenUI(viewPager.getCurrentItem());
    }

    private void updateParaInfo() {
        if (data == null) {
            return;
        }
        // The second constructor argument is always 0 here, as at creation; the anchor flag is 1
        // for true and comes from isAnchor.
        ParaInfo paraInfo =
            new ParaInfo(anchorId, 0, data.getIsAnchor() == 1, data.getUserStatus(), data.getCircleId());
        fansListFragment.setParaInfo(paraInfo);
        fansTaskFragment.setParaInfo(paraInfo);
    }

    private void updateTopUI() {
        if (data == null) {
            return;
        }
        dfc_user_icon.updateUI(data.getAnchorImg(), data.getIsLive() == 1);
        // The title is the anchor name followed by "粉丝团"; need-coin, shown in the join layout, is
        // also refreshed here.
        dfc_tv_user_name.setText(String.format("%s粉丝团", data.getAnchorName()));
        dfc_tv_fans_club_name.setText(data.getFansGroupName());
        dfc_tv_value.setText(String.valueOf(data.getSumFanRank()));
        tvNeedCoin.setText(String.valueOf(data.getNeedCoin()));
    }

    private void loadDataError(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(getContext(), msg);
    }

    private EditFansClubNameDialog editFansClubNameDialog;

    private void showEditDialog() {
        // Only one edit dialog is tracked; an older one is dismissed before a new one replaces the
        // field.
        if (editFansClubNameDialog != null) {
            editFansClubNameDialog.dismiss();
        }
        editFansClubNameDialog = new EditFansClubNameDialog();
        if (data != null) {
            editFansClubNameDialog.setName(data.getFansGroupName());
        }

        editFansClubNameDialog.show(getChildFragmentManager(), "EditFansClubNameDialog");
        // The listener is set after show(); confirming a name calls modifyName, which leaves the
        // edit dialog open until the server reports success.
        editFansClubNameDialog.setOnEditNameAffirmListener(name -> modifyName(name));
    }

    private OnSuccess modifyNameOnSuccess;

    private void modifyName(final String name) {
        // A blank name shows a toast and sends no request.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(getContext(), "请输入名字");
            return;
        }
        modifyNameOnSuccess = new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onFault(String msg) {
                modifyNameError(msg);
            }

            @Override
            public void onSuccess(String msg) {
                NetJsonBean netJsonBean =
                    GsonTool.json2Bean(msg, new TypeToken<NetJsonBean>() {}.getType());
                if (netJsonBean.isSuccess()) {
                    if (data != null) {
                        // The new name is written into the cached data, so the updateTopUI call in
                        // modifyNameSuccess shows it without reloading.
                        data.setFansGroupName(name);
                    }
                    modifyNameSuccess(netJsonBean.getMsg());
                } else {
                    onFault(netJsonBean.getMsg());
                }
            }
        });
        anchorImpl.modifyFansTeamName(name, modifyNameOnSuccess);
    }

    private void modifyNameSuccess(String msg) {
        dismissLoadingDialog();
        if (editFansClubNameDialog != null) {
            editFansClubNameDialog.dismiss();
        }
        ToastUtils.show(getContext(), "修改成功");
        updateTopUI();
    }

    private void modifyNameError(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(getContext(), msg);
    }

    @Override
    public void onDestroyView() {
        // All three request callbacks are disposed, so no response reaches views that have been
        // torn down.
        if (modifyNameOnSuccess != null) {
            modifyNameOnSuccess.dispose();
        }
        if (onSuccess != null) {
            onSuccess.dispose();
        }
        if (joinOnSuccess != null) {
            joinOnSuccess.dispose();
        }
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        super.onDestroyView();
    }

    /**
     * Position 0 shows only the first open layout, position 1 shows neither, and position 2 or
     * higher shows only the join layout. The checks below can then hide both layouts.
     */
    private void updateOpenUI(int selectPosition) {
        if (selectPosition == 0) {
            afcdLayoutOpen1.setVisibility(View.VISIBLE);
            afcdLayoutOpen3.setVisibility(View.GONE);
        } else if (selectPosition == 1) {
            afcdLayoutOpen1.setVisibility(View.GONE);
            afcdLayoutOpen3.setVisibility(View.GONE);
        } else {
            afcdLayoutOpen1.setVisibility(View.GONE);
            afcdLayoutOpen3.setVisibility(View.VISIBLE);
        }
        // Join buttons only stay visible for a non-member who is not the anchor
        if (data != null) {
            if (data.getUserStatus() != 3 || data.getIsAnchor() == 1) {
                afcdLayoutOpen1.setVisibility(View.GONE);
                afcdLayoutOpen3.setVisibility(View.GONE);
            }
        } else {
            afcdLayoutOpen1.setVisibility(View.GONE);
            afcdLayoutOpen3.setVisibility(View.GONE);
        }

    }

    private LoadingProgressDialog dialog;

    /**
     * Public because callers outside this class may also drive the shared loading indicator.
     */
    public void showLoadingDialog() {
        // A new dialog is created on every call and the field keeps only the latest one, so the
        // one still shown by an earlier call is dismissed first.
        dismissLoadingDialog();
        dialog = new LoadingProgressDialog(getContext(), R.style.LoadingProgressDialog2);
        dialog.createDialog();
        dialog.showDialog();
    }

    public void dismissLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void changeTab(int pagePosition) {
        viewPager.setCurrentItem(pagePosition);
    }

    @Override
    public void watchLive() {
        dismiss();
    }

    @Override
    public void toFinish() {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event 6 reloads the header info; event 98 closes the dialog.
        if (messageEvent.getMsgId() == 6) {
            loadData();
        } else if (messageEvent.getMsgId() == 98) {
            dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dismiss();
    }
}
