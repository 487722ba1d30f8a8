/*
 * Binds the eleven view fields of IdentityAuthActivity to views in its layout and clears them
 * again, as its ButterKnife injector. inject looks up each view by resource id and casts it to the
 * field's declared type. reset sets the same fields back to null. The fields are package-private
 * in the activity so that this class, which is in the same package, can assign them.
 */
package com.briviria.live.ui.king;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class IdentityAuthActivity$$ViewInjector<T extends IdentityAuthActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error quoting the field description if the id is absent
        // from the layout, and castView fails if the widget is of another type. Any layout change
        // must therefore keep every id and widget type used here.
        View view;
        view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumber'");
        target.phoneNumber = (EditText) finder.castView(view, R.id.phone_number_et, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.phone_hint_tv, "field 'phoneHint'");
        target.phoneHint = (TextView) finder.castView(view, R.id.phone_hint_tv, "field 'phoneHint'");
        view = finder.findRequiredView(source, R.id.phone_code_et, "field 'phoneCode'");
        target.phoneCode = (EditText) finder.castView(view, R.id.phone_code_et, "field 'phoneCode'");
        view = finder.findRequiredView(source, R.id.phone_code_hint_tv, "field 'phoneCodeHint'");
        target.phoneCodeHint = (TextView) finder.castView(view, R.id.phone_code_hint_tv, "field 'phoneCodeHint'");
        view = finder.findRequiredView(source, R.id.ll_get_msg_code, "field 'phoneCodeLl'");
        target.phoneCodeLl = (LinearLayout) finder.castView(view, R.id.ll_get_msg_code, "field 'phoneCodeLl'");
        view = finder.findRequiredView(source, R.id.tv_get_msg, "field 'msgCountDown'");
        target.msgCountDown = (TextView) finder.castView(view, R.id.tv_get_msg, "field 'msgCountDown'");
        view = finder.findRequiredView(source, R.id.et_card_name, "field 'cardName'");
        target.cardName = (EditText) finder.castView(view, R.id.et_card_name, "field 'cardName'");
        view = finder.findRequiredView(source, R.id.et_card_type, "field 'cardType'");
        target.cardType = (Spinner) finder.castView(view, R.id.et_card_type, "field 'cardType'");
        view = finder.findRequiredView(source, R.id.et_card_no, "field 'cardNo'");
        target.cardNo = (EditText) finder.castView(view, R.id.et_card_no, "field 'cardNo'");
        view = finder.findRequiredView(source, R.id.btn_identity_auth, "field 'identityAuth'");
        target.identityAuth = (Button) finder.castView(view, R.id.btn_identity_auth, "field 'identityAuth'");
        // msgCodeLL is bound to a different view than phoneCodeLl above, despite the similar name.
        view = finder.findRequiredView(source, R.id.rl_phone_code, "field 'msgCodeLL'");
        target.msgCodeLL = (RelativeLayout) finder.castView(view, R.id.rl_phone_code, "field 'msgCodeLL'");
    }

    /**
     * Nulls every field set by inject. A field added to inject must also be cleared here.
     */
    @Override
    public void reset(T target) {
        target.phoneNumber = null;
        target.phoneHint = null;
        target.phoneCode = null;
        target.phoneCodeHint = null;
        target.phoneCodeLl = null;
        target.msgCountDown = null;
        target.cardName = null;
        target.cardType = null;
        target.cardNo = null;
        target.identityAuth = null;
        target.msgCodeLL = null;
    }
}
