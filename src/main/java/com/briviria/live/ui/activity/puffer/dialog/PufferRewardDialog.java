/*
 * Dialog for choosing a reward amount, either from a three-column grid of preset values or by
 * typing one, then passing it as a string to a ClickCallBack. The edit text and the adapter's
 * selected position share the choice: tapping a preset writes it into the text and marks it
 * selected, while any text change clears the selection. On confirm the typed text takes precedence
 * over the selected preset, and the amount is validated before the callback runs. The constructor
 * stores the name and callback, and initView, called from onCreate, builds the views.
 */
package com.briviria.live.ui.activity.puffer.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briviria.live.R;
import com.briviria.live.ui.activity.puffer.adapter.RewardCountsAdpter;

import java.util.Arrays;

public class PufferRewardDialog extends Dialog {
    EditText etRewardText;
    RecyclerView recyclerView;
    TextView tvCancel;
    TextView tvName;
    TextView tvConfirm;
    RewardCountsAdpter rewardCountsAdpter;
    /**
     * The adapter shows these values and the item click indexes this same array by position, so
     * both rely on one order.
     */
    String[] counts = {"5", "10", "50", "100", "150", "200"};
    ClickCallBack cliclCallBack;

    private String pufferName;

    public PufferRewardDialog(Activity context, String pufferName,ClickCallBack cliclCallBack) {
        super(context, R.style.an_dialog);
        this.cliclCallBack = cliclCallBack;
        this.pufferName = pufferName;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_puffer_reward);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }


    private void initView() {
        tvName =  findViewById(R.id.tvName);
        // String concatenation turns a null name into the text null in this heading.
        tvName.setText("给"+pufferName+"的打赏");
        etRewardText = findViewById(R.id.etRewardText);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm =findViewById(R.id.tvConfirm);
        recyclerView =findViewById(R.id.recyclerView);
        rewardCountsAdpter = new RewardCountsAdpter(Arrays.asList(counts));
        recyclerView.setAdapter(rewardCountsAdpter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        etRewardText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // -1 marks that no preset is selected, so typing by hand drops any highlighted
                // preset.
                rewardCountsAdpter.setSelectedPosition(-1);
            }
        });
        rewardCountsAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires afterTextChanged, which resets the selection to -1. That is why
                // the selection is set after this call and not before it.
                etRewardText.setText(counts[position]);
                etRewardText.clearFocus();
                KeyboardUtils.hideSoftInput(etRewardText);
                rewardCountsAdpter.setSelectedPosition(position);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(rewardCountsAdpter.getSelectedPositionValue())&&TextUtils.isEmpty(etRewardText.getText().toString().trim())){
                    Toast.makeText(getContext(),"请选择或输入金额",Toast.LENGTH_SHORT).show();
                    return;
                }
                String count = etRewardText.getText().toString().trim();
                // Typed text wins; the selected preset is used only when the field is empty after
                // trimming.
                if(TextUtils.isEmpty(count))
                    count =  rewardCountsAdpter.getSelectedPositionValue();
                if (cliclCallBack != null&&!TextUtils.isEmpty(count)){
                    // Rejects any amount with a leading zero, for example "0" or "05", while "50"
                    // passes. No other numeric check is made here.
                    if(count.startsWith("0")) {
                        Toast.makeText(getContext(),"请选择或输入有效的金额",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The dialog stays open after confirm; only cancel, a touch outside or back
                    // dismiss it.
                    cliclCallBack.confirm(count);
                }
            }
        });

        tvCancel.setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                }
        );

    }




    public interface ClickCallBack {
        public void confirm(String count);
    }
}
