/*
 * Shows reward amount choices in a grid. The selected choice gets a gradient background with white
 * text, and the others get a gray outline on white. When the selected bean is marked editable, an
 * edit field appears, the listener receives the EditText, and after 500 ms the field takes focus
 * and the soft keyboard opens. setSelected updates the flags on the beans and redraws every row.
 * Clicks on a value are reported through the base adapter's child click callback.
 */
package com.briviria.live.ui.pushorder.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briviria.live.R;
import com.briviria.live.modle.RewardItemBean;
import com.briviria.live.ui.widget.ShapeView;

import java.util.List;

public class RewardGridAdapter extends BaseQuickAdapter<RewardItemBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Holds the list position i of the bean whose index matched in the last setSelected call,
     * starting at -1. A call whose argument equals it returns without doing anything.
     */
    private int lastSelected = -1;
    public OnEditTextChangeListener onEditTextChangeListener;


    public RewardGridAdapter(List<RewardItemBean> data, OnEditTextChangeListener onEditTextChangeListener) {
        super(R.layout.item_reward_value, data);
        this.onEditTextChangeListener = onEditTextChangeListener;
    }

    public void setSelected(int position) {
        if (lastSelected == position) return;
        for (int i = 0; i < getData().size(); i++) {
            RewardItemBean rewardItemBean = getData().get(i);
            // Selection matches on the bean's index field, not its list position. The edit flag is
            // set on every bean, true only when the argument equals the last list position. With 6
            // items, setSelected(5) marks every bean editable and only index 5 selected.
            rewardItemBean.setSelected(rewardItemBean.getIndex() == position);
            rewardItemBean.setEdit(position == getData().size() - 1);
            if (rewardItemBean.getIndex() == position) {
                lastSelected = i;
            }
        }
        // A full refresh is needed so the previously selected row is redrawn unselected.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, RewardItemBean item) {
        ShapeView mTextView = helper.getView(R.id.tv_value);
        // Clears the shape left from an earlier bind of this recycled view before a new one is
        // applied.
        mTextView.reset();
        // A value of 1 shows "其他" instead of an amount. Any other value is joined to its unit, so
        // 10 with unit "U" shows "10U".
        if (item.getValue() == 1) {
            mTextView.setText("其他");
        } else {
            mTextView.setText(item.getValue() + item.getUnit());
        }

        if (item.isSelected()) {
            mTextView
                    .setShapeCornersRadius(5)
                    .setShapeStrokeWidth(0)
                    .setShapeGradientOrientation(2)
                    .setShapeGradientStartColor(Color.parseColor("#ff00BD7E"))
                    .setShapeGradientEndColor(Color.parseColor("#ff23b6e7"))
                    .setUseShape();
            mTextView.setTextColor(Color.WHITE);
            EditText editText = helper.getView(R.id.edittext);

            if (item.isEdit()) {
                helper.setGone(R.id.ll_edit, true);
                // The selected editable choice shows no text, so the visible edit field takes its
                // place.
                mTextView.setText("");
                if (onEditTextChangeListener != null) onEditTextChangeListener.onChange(editText);
                // Focusing and opening the keyboard are posted 500 ms later on the value view and
                // run after the rebind.
                mTextView.postDelayed(() -> {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }, 500);

            } else {
                helper.setGone(R.id.ll_edit, false);
                // A selected but non-editable choice keeps the hidden field unfocusable, so it
                // cannot take input.
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            }

        } else {

            helper.setGone(R.id.ll_edit, false);
            mTextView.setShapeCornersRadius(5)
                    .setShapeStrokeWidth(0)
                    .setShapeStrokeWidth(1)
                    .setShapeStrokeColor(Color.parseColor("#CBC8CB"))
                    .setShapeSolidColor(Color.parseColor("#FFFFFF"))
                    .setUseShape();
            mTextView.setTextColor(Color.parseColor("#4E4C4F"));




        }
        // Registers the value view for child clicks, which the host receives through the base
        // adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_value);
    }

    public interface OnEditTextChangeListener {
        void onChange(EditText editText);
    }
}
