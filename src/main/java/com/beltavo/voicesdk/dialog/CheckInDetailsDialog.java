/*
 * Bottom dialog, 70% of the screen high, that hosts CheckInDetailsFragment in its container and
 * closes when the pack-up text is tapped.
 */
package com.beltavo.voicesdk.dialog;

import android.view.View;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.ScreenUtils;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.fragment.CheckInDetailsFragment;

public class CheckInDetailsDialog extends BaseDialogFragment {
    private TextView mDcidPackUp;

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_check_in_details_vs;
    }

    @Override
    protected void initView(View view) {
        mDcidPackUp = view.findViewById(R.id.dcid_pack_up);
    }

    @Override
    protected void initData() {
        // Uses replace rather than add, so running initData again swaps the fragment instead of
        // stacking a second copy. The child manager ties the fragment to this dialog's lifecycle.
        getChildFragmentManager().beginTransaction().replace(R.id.dcid_container, new CheckInDetailsFragment()).commit();
    }

    @Override
    protected void initListener() {
        mDcidPackUp.setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getStyleId() {
        return R.style.voice_dialog_bottom_style;
    }

    @Override
    protected int setDialogHeight() {
        return (int) (ScreenUtils.getAppScreenHeight() * 0.7f);
    }
}
