/*
 * Shows a bottom dialog with a title and a non-cyclic wheel of options, and reports the chosen
 * option when the user confirms. setData must be called before the view is created, because
 * initView reads the stored title, list and start position. The confirm button passes the selected
 * option to the listener and then closes.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.model.PickerOptionInfo;
import com.beltavo.voicesdk.R;
import com.contrarywind.view.WheelView;

import java.util.List;

public class PickerViewDialog extends BaseDialogFragment {

    private TextView dpvTvTitle;
    private TextView dpvBtConfirm;

    private String title;
    private List<PickerOptionInfo> optionList;
    private int currentPosition;
    private WheelView optionsView;
    private OnPickerItemChangeListener listener;

    /**
     * Only stores the values; they take effect when initView runs, so the list should be non-empty
     * and position should be a valid index into it.
     */
    public void setData(List<PickerOptionInfo> list, String title, int position, OnPickerItemChangeListener listener) {
        this.optionList = list;
        this.title = title;
        this.currentPosition = position;
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_picker_view_vs;
    }

    @Override
    protected void initView(View view) {
        dpvTvTitle = view.findViewById(R.id.dpv_tv_title);
        dpvBtConfirm = view.findViewById(R.id.dpv_bt_confirm);
        optionsView = view.findViewById(R.id.options_view);
        dpvTvTitle.setText(title);
        optionsView.setAdapter(new ArrayWheelAdapter<>(optionList));
        // Starts the wheel on the option the caller passed as the current one.
        optionsView.setCurrentItem(currentPosition);
        optionsView.setCyclic(false);
    }

    @Override
    protected void initListener() {
        // The listener is optional; the dialog closes on confirm whether or not one is set.
        dpvBtConfirm.setOnClickListener(v -> {
            if(listener != null) {
                // The wheel index maps straight into optionList, the same list given to the wheel
                // adapter.
                listener.onItemChange(optionList.get(optionsView.getCurrentItem()));
            }
            dismiss();
        });
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected void initData() {
    }

    public interface OnPickerItemChangeListener {
        void onItemChange(PickerOptionInfo pickerOptionInfo);
    }
}
