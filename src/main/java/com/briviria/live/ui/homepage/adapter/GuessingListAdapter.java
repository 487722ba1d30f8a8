/*
 * Binds each guessing entry: the creator's avatar and name, time, titles, a reward pool line with
 * the amount highlighted, a result icon, and a colored status badge. It also fills a nested
 * vertical list of options through GuessingOptionListAdapter. That inner adapter is created on a
 * row's first bind and then reused with new data when the row is recycled. Clicks on the row's
 * item view are only registered here, for the caller's child click listener.
 */
package com.briviria.live.ui.homepage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.GuessListBean;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

public class GuessingListAdapter extends BaseQuickAdapter<GuessListBean.DataListBean, BaseViewHolder> {
    private Context mContext;

    public GuessingListAdapter(List<GuessListBean.DataListBean> data, Context context) {
        super(R.layout.item_commend_guessing, data);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, final GuessListBean.DataListBean item) {

        ImageView ivHead = helper.getView(R.id.ivHead);
        // getUserInfo and getGuessInfo are dereferenced without checks, so every entry must carry
        // both.
        GlideUtil.showNetCircleImg(mContext, item.getUserInfo().getAvatar(), ivHead);
        helper.setText(R.id.userName, item.getUserInfo().getUsername() + "发起竞猜");
        helper.setText(R.id.tv_time, item.getGuessInfo().getDateFormat());
        helper.setText(R.id.litteTitle, item.getGuessInfo().getLitteTitle());
        helper.setText(R.id.tv_score, item.getGuessInfo().getTitle());
        String rewardPool = item.getGuessInfo().getRewardPool();
        // The prefix "累积奖池 " is five characters, so index 4 is its trailing space.
        SpannableString spannableString = new SpannableString( String.format("累积奖池 %s宝石", rewardPool) );
        // The red span runs from that space through the end of the text. For pool "120", the text
        // has 10 characters and the span covers 4 to 10, which is the space, "120" and "宝石". The
        // pool string must be non-null, since its length is read.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3434")), 4,  4 + rewardPool.length() + 3, 34);
        helper.setText(R.id.rewardPool, spannableString);
        int statuInt = item.getGuessInfo().getGuessStatus();

        TextView tvStatus = helper.getView(R.id.guessingState);
        // mutate gives this badge its own drawable, so the color change does not spread to other
        // views whose backgrounds share the same drawable state.
        GradientDrawable drawable = (GradientDrawable) tvStatus.getBackground().mutate();
        int guessResultStatus = item.getGuessInfo().getGuessResultStatus();
        // Result codes 0 to 3 each pick an icon and show it; any other code hides the icon.
        switch (guessResultStatus){
            case 0:
                helper.setImageResource(R.id.iv_state, R.mipmap.guessing_error_icon);
                // In this adapter base, setGone with true makes the view visible and with false
                // hides it (GONE).
                helper.setGone(R.id.iv_state, true);
                break;
            case 1:
                helper.setImageResource(R.id.iv_state, R.mipmap.guessing_correct);
                helper.setGone(R.id.iv_state, true);
                break;
            case 2:
                helper.setImageResource(R.id.iv_state, R.mipmap.guessing_bet_icon);
                helper.setGone(R.id.iv_state, true);
                break;
            case 3:
                helper.setImageResource(R.id.iv_state, R.mipmap.icon_unbets);
                helper.setGone(R.id.iv_state, true);
                break;
            default:helper.setGone(R.id.iv_state, false);
                break;
        }
        // Status codes 1 to 5 each set a label and a badge color.
        switch (statuInt) {
            case 1:
                helper.setText(R.id.guessingState, "进行中");
                drawable.setColor(Color.parseColor("#00BD7E"));
                break;
            case 2:
                helper.setText(R.id.guessingState, "封盘中");
                drawable.setColor(Color.parseColor("#FF203A"));
                break;
            case 3:
                helper.setText(R.id.guessingState, "已作废");
                drawable.setColor(Color.parseColor("#4D4D4D"));
                break;
            case 4:
                helper.setText(R.id.guessingState, "已流局");
                drawable.setColor(Color.parseColor("#999999"));
                break;
            case 5:
                helper.setText(R.id.guessingState, "已结算");
                drawable.setColor(Color.parseColor("#E0E0E0"));
                break;
            default:
                break;
        }

        RecyclerView rvGifts = helper.getView(R.id.rv_item);
        GuessingOptionListAdapter adapter;
        // A row with no adapter yet is being bound for the first time, so the inner list is
        // created here. Nested scrolling is turned off so the inner list does not scroll on its
        // own inside the outer one.
        if (rvGifts.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGifts.setLayoutManager(linearLayoutManager);
            rvGifts.setNestedScrollingEnabled(false);
            adapter = new GuessingOptionListAdapter(item.getGuessInfo().getOptionList());
            rvGifts.setAdapter(adapter);
        }else{
            adapter = (GuessingOptionListAdapter) rvGifts.getAdapter();
            // A recycled row keeps its inner adapter, and only the option data is swapped.
            adapter.setNewData(item.getGuessInfo().getOptionList());

        }
        // Registers the whole row as a child click source for the caller's listener.
        helper.addOnClickListener(R.id.item);
    }

}
