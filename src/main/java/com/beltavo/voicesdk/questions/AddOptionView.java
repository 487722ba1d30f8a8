/*
 * One extra vote option row that inflates layout_add_option_vs into itself. It keeps a live
 * trimmed-length counter out of 10, and its delete button passes the row itself to the listener.
 * The row does not remove itself, so the owner that set the listener must take it out of its
 * parent.
 */
package com.beltavo.voicesdk.questions;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.simple.SimpleTextWatcher;

/**
 * 描述：添加投票选项
 */
public class AddOptionView extends LinearLayout {
    private Context mContext;
    private ImageView deleteOptionBtn;
    private EditText option;
    private TextView optionNumber;
    private AddOptionViewListener mListener;

    public AddOptionView(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public AddOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_add_option_vs, this, true);
        deleteOptionBtn = findViewById(R.id.deleteOptionBtn);
        option = findViewById(R.id.option);
        optionNumber = findViewById(R.id.optionNumber);

        option.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims before counting, so spaces at either end do not count. The counter turns
                // red from 10 characters up.
                String trim = option.getText().toString().trim();
                optionNumber.setText(String.format("%s/10", trim.length()));
                optionNumber.setTextColor(Color.parseColor(trim.length() < 10 ? "#CCCCCC" : "#FC3434"));
            }
        });

        deleteOptionBtn.setOnClickListener(v -> {
            // With no listener set, tapping delete does nothing.
            if (mListener != null) {
                mListener.onDeleteClick(AddOptionView.this);
            }
        });
    }


    public AddOptionView setOptionData(String hint) {
        // Returns this, so the hint can be chained with setAddOptionViewListener.
        option.setHint(hint);
        return this;
    }

    public String getOptionText() {
        // Trimmed, so a row holding only spaces reads as empty to callers that skip empty rows.
        return option.getText().toString().trim();
    }


    public void setAddOptionViewListener(AddOptionViewListener listener) {
        this.mListener = listener;
    }


    public interface AddOptionViewListener {
        void onDeleteClick(View view);
    }
}
