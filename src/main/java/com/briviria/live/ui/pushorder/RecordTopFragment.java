/*
 * Shows a ranked list of league records for one expert type. Each row gets a medal image for the
 * top three, a colored hit, push and miss summary, and a figure chosen by expertType. Data arrives
 * from outside through setExpertList, which replaces the contents of the list the adapter shares
 * and sets the page state. The reload action posts an EventPlan asking for this expertType's data.
 * The fragment also receives EventPlan events and closes its loading dialog for any of them except
 * the one it posts itself, which postingReload filters out. That filter works because EventBus
 * delivers a main-thread post to MAIN subscribers before post returns.
 */
package com.briviria.live.ui.pushorder;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.modle.response.UserPlanOverviewList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordTopFragment extends BaseFragment implements BaseFragment.ReloadInterface {
    /**
     * Shared by reference with recordAdapter; setExpertList refills it in place.
     */
    private List<UserPlanOverviewList.UserPlanOverviewListBean.LeagueMatchListBean> expertList = new ArrayList<>();
    private BaseQuickAdapter recordAdapter;
    /**
     * Picks the figure shown in each row's rate column and the type sent with reload requests;
     * stays 1 when no arguments are supplied.
     */
    private int expertType = 1;
    /**
     * True only while reloadClickListener is inside its post call.
     */
    private boolean postingReload;

    public static RecordTopFragment newInstance(int expertType) {
        RecordTopFragment ft = new RecordTopFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("expertType", expertType);
        ft.setArguments(arguments);
        return ft;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A null bundle keeps the default of 1; a bundle without the key gives getInt's default 0,
        // which blanks the rate column.
        if (bundle == null) return;
        expertType = bundle.getInt("expertType");
    }

    @Override
    protected void initViews() {
        // Registers this fragment as the base class's handler for reload clicks.
        setReloadInterface(this);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recordAdapter = new BaseQuickAdapter<UserPlanOverviewList.UserPlanOverviewListBean.LeagueMatchListBean, BaseViewHolder>(R.layout.item_record_plan, expertList) {
            @Override
            protected void convert(final BaseViewHolder helper, UserPlanOverviewList.UserPlanOverviewListBean.LeagueMatchListBean item) {
                // Positions 0 to 2 get medal images. Every other row is set transparent so a
                // recycled view doesn't keep a medal from an earlier row.
                int position = helper.getAdapterPosition();
                ImageView topImg = helper.getView(R.id.topImg);
                if (position == 0) {
                    topImg.setImageResource(R.mipmap.anchor_one_normal);
                } else if (position == 1) {
                    topImg.setImageResource(R.mipmap.anchor_two_normal);
                } else if (position == 2) {
                    topImg.setImageResource(R.mipmap.anchor_three_normal);
                } else {
                    topImg.setImageResource(android.R.color.transparent);
                }
                // For league "L" with counts "5", "2" and "3", this builds "L  (5中  2走  3黑）", and
                // each count string's length tells getChartText how far back from its marker to
                // color.
                String content = getContent(item.getLeagueMatch(), item.getPlanWinCount(), item.getPlanDrawCount(), item.getPlanLoseCount());
                helper.setText(R.id.topContent, getChartText(content, item.getPlanWinCount().length(), item.getPlanDrawCount().length(), item.getPlanLoseCount().length()));
                // Type 1 shows the reward ratio as a percentage, 2 the win ratio as a percentage,
                // and 3 the play count as is; any other type shows nothing.
                if (expertType == 1) {
                    helper.setText(R.id.topWinRate, item.getRewardRatio() + "%");
                } else if (expertType == 2) {
                    helper.setText(R.id.topWinRate, item.getWinRatio() + "%");
                } else if (expertType == 3) {
                    helper.setText(R.id.topWinRate, item.getPlayCount());
                } else {
                    helper.setText(R.id.topWinRate, "");
                }
            }
        };
        recyclerView.setAdapter(recordAdapter);
    }

    // 拼接联赛名与中、走、黑数量
    private String getContent(String leagueName, String hit, String push, String miss) {
        // Each count is placed directly before its marker character, which is what getChartText's
        // offsets rely on.
        String hitStr = "  (" + hit + "中  ";
        String pushStr = push + "走  ";
        String missStr = miss + "黑）";
        return leagueName + hitStr + pushStr + missStr;
    }

    // 处理红、绿、黑色字体；取最后一次出现的位置，避免联赛名中含有相同文字
    private SpannableString getChartText(String context, int hit, int push, int miss) {
        // With "L  (5中  2走  3黑）", the marker 中 is at index 5 and hit is 1, so red spans 4 to 6 and
        // covers "5中". Green covers "2走" at 8 to 10, and the grey span runs from 12 to the
        // marker's index plus one, which is 14 and covers "3黑".
        SpannableString spannableString = new SpannableString(context);
        spannableString.setSpan(new ForegroundColorSpan(ColorTemplate.rgb("#FF3434")), context.lastIndexOf("中") - hit, context.lastIndexOf("中") + hit, 0);
        spannableString.setSpan(new ForegroundColorSpan(ColorTemplate.rgb("#56BB56")), context.lastIndexOf("走") - push, context.lastIndexOf("走") + push, 0);
        spannableString.setSpan(new ForegroundColorSpan(ColorTemplate.rgb("#E0E0E0")), context.lastIndexOf("黑") - miss, context.lastIndexOf("黑") + 1, 0);

        return spannableString;
    }

    // Bound by RecordTopFragment$$ViewInjector
    RecyclerView recyclerView;

    /**
     * A null or empty list shows the empty page and still clears the old rows. If the adapter
     * doesn't exist yet, the data waits in expertList, which initViews hands to the adapter. Ends
     * by closing the loading dialog opened by a reload.
     */
    public void setExpertList(List<UserPlanOverviewList.UserPlanOverviewListBean.LeagueMatchListBean> expertList) {
        if (expertList == null || expertList.size() == 0) {
            changePageState(PageState.EMPTY);
        } else {
            changePageState(PageState.NORMAL);
        }
        this.expertList.clear();
        if (expertList != null) this.expertList.addAll(expertList);
        if (recordAdapter != null) recordAdapter.notifyDataSetChanged();
        closeDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPlan eventPlan) {
        // Closes the loading dialog for any EventPlan posted elsewhere, whatever its expertType.
        if (postingReload) return;
        closeDialog();
    }

    @Override
    public void reloadClickListener() {
        showDialog();
        postingReload = true;
        try {
            EventBus.getDefault().post(new EventPlan(expertType, true));
        } finally {
            postingReload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the recyclerView id that the injector requires.
        return R.layout.fragment_record_top;
    }
}
