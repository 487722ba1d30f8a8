/*
 * Lists playable games in a five-column grid inside a transparent, undimmed dialog pinned to the
 * bottom of the screen. The list is fetched once in onCreate and kept in mDatas, which the
 * adapter, the fetch callback and setAnswerGame all change; each fetch places the locally supplied
 * answer game first. A tap dismisses the dialog and posts a MessageEvent on the default EventBus:
 * code 999 for the answer game, 222 through playGame when FamilyManager reports an anchor, and 224
 * with the game URL and appId otherwise. Any configuration change simply dismisses the dialog.
 */
package com.briviria.live.ui.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.nesp.android.cling.util.ListUtils;
import com.briviria.live.R;
import com.briviria.live.modle.FishEggBean;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.liveplayer.choice.FamilyManager;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;
import com.sunsta.bear.engine.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏列表弹窗
 */
public class LivePalyGameDialog extends DialogFragment {

    RecyclerView recyclerview;
    private BaseQuickAdapter adapter;
    /**
     * Backing list shared with the adapter. Changes here show on screen only once the adapter is
     * notified.
     */
    private List<FishEggBean.GameBean> mDatas = new ArrayList<>();
    private MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();
    /**
     * The answer game last passed to setAnswerGame, kept so that each fetch can put it back at the
     * front of mDatas.
     */
    private FishEggBean.GameBean answerGameBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game list is requested once per dialog instance, as soon as the dialog is created.
        getGameInfoLists();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Instead of re-laying out for the new configuration, the dialog closes and must be shown
        // again to reappear.
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_live_game, null);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉dialog默认的title,必须要在setContentView()之前调用否则会报错
        getDialog().setCanceledOnTouchOutside(true);//点击外边可以关闭dialog
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);//将对应话框的背景设置为透明
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        // Gravity and width take effect only once the changed attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        window.setDimAmount(0);

        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Five spans in a vertical grid, so ten games fill exactly two rows.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(getContext(), 5, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager1);
        (adapter = new BaseQuickAdapter<FishEggBean.GameBean, BaseViewHolder>(R.layout.item_live_game, mDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, FishEggBean.GameBean dmList) {
                // A null entry returns early, so its row keeps whatever the recycled view last
                // showed.
                if (dmList == null) {
                    return;
                }
                baseViewHolder.setText(R.id.optionName, dmList.getGameName());
                //判断是答题游戏的话，就加载本地图片
                if ("答题游戏".equals(dmList.getGameName())) {
                    ((ImageView) baseViewHolder.getView(R.id.optionImagesUrl)).setImageResource(R.mipmap.answer_game);
                } else {
                    // Every other game loads its icon through GlideEngine from the URL the server
                    // sent.
                    GlideEngine.getInstance().loadImage(dmList.getGameIco(), (ImageView) baseViewHolder.getView(R.id.optionImagesUrl));
                }
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed first. mDatas still holds the tapped entry, so the reads
                // below are unaffected.
                dismiss();
                if ("答题游戏".equals(mDatas.get(position).getGameName())) {//答题游戏,直接跳转答题游戏页面
                    MessageEvent messageEvent = new MessageEvent(999);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    if (FamilyManager.getInstance().isAnchor()) {//主播，本地打开游戏
                        playGame(mDatas.get(position).getGameUrl(), mDatas.get(position).getAppId());
                    } else {//观众，通知房间打开游戏
                        MessageEvent messageEvent = new MessageEvent(224);
                        messageEvent.setGameOpen(true);
                        messageEvent.setGameUrl(mDatas.get(position).getGameUrl());
                        messageEvent.setAppId(mDatas.get(position).getAppId());
                        EventBus.getDefault().post(messageEvent);
                    }
                }
            }
        });
        recyclerview.setAdapter(adapter);
        return view;
    }

    private void playGame(String str, String appId) {
        // Carries the same payload as the viewer's event; only the event code, 222, differs.
        MessageEvent messageEvent = new MessageEvent(222);
        messageEvent.setGameOpen(true);
        messageEvent.setGameUrl(str);
        messageEvent.setAppId(appId);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * The answer game is added only once, with equals used to detect duplicates. Passing null
     * removes the game added earlier. answerGameBean is cleared when the game is removed.
     */
    public void setAnswerGame(FishEggBean.GameBean answerGame) {
        // Here the answer game is appended at the end of the list; a later fetch moves it to the
        // front.
        if (answerGame != null && !mDatas.contains(answerGame)) {
            this.answerGameBean = answerGame;
            mDatas.add(answerGame);
            // The room feeds the answer game as soon as the games SDK is ready, often before the
            // dialog was first shown; the adapter is built on mDatas in onCreateView then.
            if (adapter != null) adapter.notifyDataSetChanged();
        } else if (answerGame == null && answerGameBean != null &&  mDatas.contains(answerGameBean)) {
            // List.remove(Object) removes the first element equal to answerGameBean.
            mDatas.remove(answerGameBean);
            answerGameBean = null;
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    //获取游戏列表
    private void getGameInfoLists() {
        // Fixed JSON body asking for the first page with limit 10, gameSystem 1 and showFlag 1.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"data\" : {\"currPage\":1,\"limit\":10,\"gameSystem\":1,\"showFlag\":1}}");
        String url = Constants.GAME_INTERFACE_URL + "lobby/playstation/lobby/getGameInfoFree";
        mMyAccountInfoImpl.getGameInfoLists(url, body, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean<FishEggBean> netJsonBean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<FishEggBean>>() {
                }.getType());
                // A missing data object counts as a failed load: it shows the retry toast and
                // leaves the dialog open.
                if (netJsonBean.getData() != null) {
                    FishEggBean fishEggBean = netJsonBean.getData();
                    List<FishEggBean.GameBean> dmBeans = fishEggBean.getGameList().getList();
                    // An empty game list closes the dialog with a no-games toast and leaves mDatas
                    // as it was.
                    if (ListUtils.isEmpty(dmBeans)) {
                        dismiss();
                        ToastUtils.show(getContext(), "暂无游戏");
                        return;
                    }
                    // The list is rebuilt in place with the answer game first. For example, an
                    // answer game plus four server games gives the answer game followed by the
                    // four in server order.
                    mDatas.clear();
                    if (answerGameBean != null) {
                        mDatas.add(answerGameBean);
                    }
                    mDatas.addAll(dmBeans);
                    adapter.setNewData(mDatas);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), "游戏列表加载失败，请重试");
                }
            }
            @Override
            public void onFault(String errormsg) {
                // Network failures show the same toast as a missing data object and do not dismiss
                // the dialog.
                ToastUtils.show(getContext(), "游戏列表加载失败，请重试");
            }
        }));
    }
}
