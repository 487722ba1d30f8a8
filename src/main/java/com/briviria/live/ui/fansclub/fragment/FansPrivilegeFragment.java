/*
 * Shows the fan club privilege page, whose rule row opens the fan club rules in a RuleDialog.
 * initViews attaches the tap handler to layoutRule, and ClickUtil gates each tap before
 * showRuleDialog runs.
 */
package com.briviria.live.ui.fansclub.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.briviria.live.R;
import com.briviria.live.base.BaseFragment;
import com.briviria.live.constant.WZConstants;
import com.briviria.live.ui.activity.HtmlActivity;
import com.briviria.live.ui.dialog.RuleDialog;
import com.briviria.live.utils.ClickUtil;
import com.briviria.live.utils.IntentStart;

public class FansPrivilegeFragment extends BaseFragment {
    ImageView ffpBtRule;
    LinearLayout layoutRule;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fans_privilege;
    }

    @Override
    protected void initViews() {
        layoutRule.setOnClickListener(view -> {
            // A tap opens the dialog only when ClickUtil.hasExecute returns true; otherwise the
            // tap is dropped.
            if (!ClickUtil.hasExecute()) {
                return;
            }
            showRuleDialog();
        });
    }

    private void startRule() {
        Bundle bundle = new Bundle();
        bundle.putString("source_page", "粉丝团规则");
        bundle.putString("title", "粉丝团规则");
        bundle.putString("url", WZConstants.URL_FANS_GROUP_RULE);
        IntentStart.star(getActivity(), HtmlActivity.class, bundle);
    }

    public void showRuleDialog() {
        // Uses the child fragment manager so the dialog is attached to this fragment, with the
        // dialog's class name as its tag.
        FragmentManager fm = getChildFragmentManager();
        RuleDialog dialog = RuleDialog.newInstance("粉丝团规则", WZConstants.URL_FANS_GROUP_RULE);
        dialog.show(fm, dialog.getClass().getName());
    }
}
