/*
 * Dialog with one text field for a new fans club name. The caller sets the name and listener
 * before showing the dialog. setName also writes into the field when the view already exists, and
 * onViewCreated copies a name stored earlier. Cancel dismisses the dialog directly.
 */
package com.briviria.live.ui.fansclub;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.briviria.live.R;

/**
 * 主播修改粉丝团名称。确定后把输入交给 OnEditNameAffirmListener，由调用方提交并关闭。
 */
public class EditFansClubNameDialog extends DialogFragment {

    /**
     * Holds the name until the field exists, since setName may be called before onViewCreated.
     */
    private String mName;
    private EditText etName;
    private OnEditNameAffirmListener mListener;

    public interface OnEditNameAffirmListener {
        void onAffirm(String name);
    }

    public void setName(String name) {
        mName = name;
        if (etName != null) {
            etName.setText(name);
        }
    }

    public void setOnEditNameAffirmListener(OnEditNameAffirmListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system (rotation, process restore): no listener to hand the name to,
        // so it closes itself; the fans club sheet's edit button opens it again.
        if (mListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content view is set, which is why
        // this runs as early as onCreateView.
        Window window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_edit_fans_club_name, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etName = view.findViewById(R.id.et_fans_club_name);
        if (mName != null) {
            etName.setText(mName);
            // Puts the cursor at the end, so typing appends to the current name.
            etName.setSelection(etName.getText().length());
        }
        view.findViewById(R.id.tv_edit_name_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_edit_name_confirm).setOnClickListener(v -> {
            if (mListener != null) {
                // The text is trimmed, so input made only of spaces reaches the listener as an
                // empty string.
                mListener.onAffirm(etName.getText().toString().trim());
            }
        });
    }
}
