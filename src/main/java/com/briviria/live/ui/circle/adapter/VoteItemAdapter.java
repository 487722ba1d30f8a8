/*
 * Renders each vote option as a row that either offers a selection icon, when the vote is still
 * open and the user has not voted, or shows a results bar, count and percentage. The vote's
 * finished, already-voted and single-choice states are read once in the constructor and drive both
 * binding and selection. Row clicks are routed by the caller to updateSelectItemWhenClick, which
 * flips the options' select flags and redraws. getSelectedVoteItems then reports the chosen option
 * names for submission.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.SquareVoteInfo;
import com.briviria.live.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class VoteItemAdapter extends BaseQuickAdapter<SquareVoteInfo.VoteListBean, BaseViewHolder> {

  /**
   * Kept only to be stored; binding reads the context supplied by the base adapter views.
   */
  private Context context;
  /**
   * 14dp converted to pixels once; all row paddings are multiples or halves of this unit.
   */
  private int paddingWidth;
  private SquareVoteInfo voteData;

  /**
   * The three flags are snapshots taken at construction, so later changes to voteData are not
   * reflected until a new adapter is built.
   */
  boolean isVoteFinshed;
  boolean isUserVoted;
  boolean isSingleMode;

  public VoteItemAdapter(List<SquareVoteInfo.VoteListBean> data,SquareVoteInfo vote, Context context) {
    super(R.layout.item_vote_details, data);
    this.voteData=vote;
    // A vote status of exactly 1 counts as finished; a null or empty selection list counts as not
    // yet voted.
    isVoteFinshed=(voteData.getVoteStatus()==1);
    isUserVoted=(voteData.getMyPostVoteSelect()!=null&&voteData.getMyPostVoteSelect().size()>0);
    isSingleMode=(voteData.getVoteOptionType()==1);
    this.context = context;
    paddingWidth = SystemUtil.dp2px(context, 14);
  }


  @Override
  protected void convert(BaseViewHolder helper, SquareVoteInfo.VoteListBean item) {
    TextView tvVoteItemContent = helper.getView(R.id.tvVoteItemContent);
    TextView tvItemPercent = helper.getView(R.id.tvItemPercent);
    ImageView ivSelect = helper.getView(R.id.ivSelect);

    // Rows are recycled, so each branch below resets every property the other branch changes, such
    // as line limits, padding, colors and bar width.
    boolean needShowSelectButton=!(isVoteFinshed||isUserVoted);//投票未结束且用户未投票才需要让用户进行投票

    if (needShowSelectButton) {
      // Width 0 collapses the results bar so a reused row from results mode shows no leftover bar.
      setPercentByData(helper, 0);
      ivSelect.setVisibility(View.VISIBLE);
      tvItemPercent.setVisibility(View.GONE);
      // Options may wrap freely while choosing; results mode forces a single line instead.
      tvVoteItemContent.setMaxLines(1000);
      tvVoteItemContent.setSingleLine(false);
      tvVoteItemContent.setPadding(paddingWidth, paddingWidth/2, paddingWidth*2, paddingWidth/2);
      tvVoteItemContent.setText(item.getName());
      if (item.isSelect()) {
        ivSelect.setImageResource(R.mipmap.postvideo_select_select);
        tvVoteItemContent.setTextColor(Color.parseColor("#00BD7E"));
      } else {
        ivSelect.setImageResource(R.mipmap.postvideo_select_default);
        tvVoteItemContent.setTextColor(Color.parseColor("#303332"));
      }

    } else {
      // Proportion is a whole-number percent; 35 becomes 0.35, so the bar spans 35% of the row's
      // constraint width.
      setPercentByData(helper, item.getProportion() / 100f);
      ivSelect.setVisibility(View.GONE);
      tvItemPercent.setVisibility(View.VISIBLE);
      tvItemPercent.setText(item.getVoteCount() + "("+item.getProportion()+"%)");
      tvVoteItemContent.setMaxLines(1);
      tvVoteItemContent.setSingleLine(true);
      // Right padding grows from 2 to 7 units while the count text is visible.
      tvVoteItemContent.setPadding(paddingWidth, paddingWidth/2, paddingWidth*7, paddingWidth/2);

      //如果用户已经投票过了，且该选项，在用户选择的里面，则需要高亮
      boolean isVoteOption=(voteData.getMyPostVoteSelect()!=null && voteData.getMyPostVoteSelect().contains(item.getName()));
      // Matching is by option name, so two options with the same name would both be highlighted.
      if (isVoteOption){
        tvVoteItemContent.setTextColor(Color.parseColor("#00BD7E"));
        tvItemPercent.setTextColor(Color.parseColor("#00BD7E"));
        helper.setBackgroundColor(R.id.viewPersenter, Color.parseColor("#DAF2EA"));
        tvVoteItemContent.setText(item.getName()+"（已选）");
      }else{
        tvVoteItemContent.setTextColor(Color.parseColor("#303332"));
        tvItemPercent.setTextColor(Color.parseColor("#303332"));
        helper.setBackgroundColor(R.id.viewPersenter, Color.parseColor("#DEDEDE"));
        tvVoteItemContent.setText(item.getName());
      }
    }
  }

  /**
   * Clones the row's current constraints, changes only the bar's percent width and reapplies them,
   * leaving other constraints as they were.
   */
  private void setPercentByData(BaseViewHolder helper, float value) {
    ConstraintLayout cly = helper.getView(R.id.clyBg);
    ConstraintSet set = new ConstraintSet();
    set.clone(cly);
    set.constrainPercentWidth(R.id.viewPersenter, value);
    set.applyTo(cly);
  }

  /**
   * Returns an empty list once voting is closed or already done, otherwise the names of selected
   * options in adapter order.
   */
  public List<String> getSelectedVoteItems(){
    if (isVoteFinshed || isUserVoted){
      return new ArrayList<>();
    }
    List<String> lstSelectItem = new ArrayList<>();
    List<SquareVoteInfo.VoteListBean> allList = getData();
    for (SquareVoteInfo.VoteListBean item : allList) {
      if (item.isSelect()) {
        lstSelectItem.add(item.getName());
      }
    }
    return lstSelectItem;
  }

  /**
   * Single mode: clicking the selected option does nothing, any other option becomes the only
   * selection. Multi mode toggles the option, but the last remaining selection cannot be cleared;
   * with only B selected, clicking B returns early.
   */
  public void updateSelectItemWhenClick(int position) {
    SquareVoteInfo.VoteListBean itemCurrent=getItem(position);
    List<String> selectItems = getSelectedVoteItems();
    if (isSingleMode) {
      if (itemCurrent.isSelect()){
        return;
      }
      List<SquareVoteInfo.VoteListBean> lstAll = getData();
      for (SquareVoteInfo.VoteListBean item : lstAll) {
        item.setSelect(false);
      }
      itemCurrent.setSelect(true);
      notifyDataSetChanged();
    } else {
      if (selectItems.size()==1 && itemCurrent.isSelect()){
        return;
      }
      itemCurrent.setSelect(!itemCurrent.isSelect());
      notifyDataSetChanged();
    }

  }
}
