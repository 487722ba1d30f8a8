/*
 * One vote option row, with an edit field and a delete button inflated from a layout, which
 * forwards text edits and delete taps to a single registered callback. Each constructor runs init,
 * so the child views exist however the view is created. The row does not know its own position, so
 * the owner sets the callback, shows or hides the delete button and refreshes the numbered hint
 * whenever positions change.
 */
package com.briviria.live.ui.circle.newtopic;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.briviria.live.R;
import com.briviria.live.ui.circle.publish.VoteSheetDialogFragment;

public class VoteItemView extends LinearLayout {

    private Context mContext;
    private EditText etVoteContent;
    private LinearLayout llyDelete;
    /**
     * A single listener handles both events; while it is null, edits and taps are ignored.
     */
    private VoteItemViewCallBack textChangeCallBack;

    public VoteItemView(Context context) {
        super(context);
        this.init(context);
    }

    public VoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public VoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(context, R.layout.view_item_vote, this);
        llyDelete = findViewById(R.id.llyDelete);
        etVoteContent = findViewById(R.id.etVoteContent);
        etVoteContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit with the field's whole current text, including text
                // written by setVoteContent once a callback has been set.
                if (textChangeCallBack != null) {
                    textChangeCallBack.whenTextChange(s);
                }
            }
        });
        llyDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textChangeCallBack != null) {
                    // Passes this row so the owner can remove exactly this view from its
                    // container.
                    textChangeCallBack.whenDeleteIcoClick(VoteItemView.this);
                }
            }
        });
    }

    public void setTextChangeCallBack(VoteItemViewCallBack textChangeCallBack) {
        this.textChangeCallBack = textChangeCallBack;
    }

    public void showDeleteBtn(boolean show) {
        if (show) {
            llyDelete.setVisibility(VISIBLE);
        } else {
            llyDelete.setVisibility(GONE);
        }
    }

    public String getVoteContent() {
        // The text is trimmed, so input made only of spaces reads as empty.
        return etVoteContent.getText().toString().trim();
    }

    /**
     * A null or empty s leaves the current text unchanged, so this method cannot clear the field;
     * the hint is rebuilt from position in every case.
     */
    public void setVoteContent(String s, int position) {
        if (!TextUtils.isEmpty(s)) {
            etVoteContent.setText(s);
        }
        etVoteContent.setHint("选项" + getPositionText(position) + " (1-40字)");
    }

    public void refreshPositionHint(int position) {
        etVoteContent.setHint("选项" + getPositionText(position) + " (1-40字)");
    }

    /**
     * Positions 0 to 9 take their label from VoteSheetDialogFragment.positionText, and from 10
     * upward the number itself is used, so 12 gives "12".
     */
    private String getPositionText(int position) {
        if (position < 10) {
            return VoteSheetDialogFragment.positionText[position];
        } else {
            return String.valueOf(position);
        }
    }

    public interface VoteItemViewCallBack {
        void whenTextChange(Editable editable);

        void whenDeleteIcoClick(VoteItemView itemView);
    }

}
