/*
 * Centered notice dialog whose look depends on an integer type and a text, both passed through the
 * arguments bundle. init reads both back from the arguments. initView then shows the copy icon,
 * tracking number and content text only for type 1, and hides the copy controls for any other
 * type. The confirm button only closes the dialog, and the copy icon puts text on the clipboard
 * and shows a toast.
 */
package com.beltavo.voicesdk.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseDialogFragment;
import com.beltavo.voicebase.utils.SizeUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicesdk.R;

public class PrizeDispatchDialog extends BaseDialogFragment {

    private TextView confirmButton;
    private int type;
    private String content;
    private ImageView copyId;
    private TextView trackingNumber;
    private TextView contentText;

    public PrizeDispatchDialog() {
    }

    /**
     * type and content are kept in the arguments too, so a dialog re-created by the system
     * (rotation, process restore) reads them back in init.
     */
    public PrizeDispatchDialog(int type,String content) {
        this.type = type;
        this.content = content;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        setArguments(bundle);
    }

    @Override
    protected void init() {
        super.init();
        // Read unconditionally, so the dialog must be created through the two-argument
        // constructor. The framework uses the empty constructor when it re-creates the dialog, and
        // the arguments come back with it.
        type = getArguments().getInt("type");
        content = getArguments().getString("content");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_prize_dispatch_vs;
    }

    @Override
    protected void initView(View view) {
        confirmButton = view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(v -> dismiss());

        copyId = view.findViewById(R.id.copyId);
        copyId.setOnClickListener(v -> copyTxt());

        trackingNumber = view.findViewById(R.id.trackingNumber);
        contentText = view.findViewById(R.id.content);
        if (type==1){
            copyId.setVisibility(View.VISIBLE);
            trackingNumber.setVisibility(View.VISIBLE);
            contentText.setText(content);
        }else{
            // For other types the content view keeps whatever text the layout defines.
            copyId.setVisibility(View.GONE);
            trackingNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
    @Override
    public Rect setPadding(){

        // 48 dp of horizontal inset on each side and none at top or bottom; on a 3x density screen
        // that is 144 px per side.
        int padding = SizeUtils.dp2px(48);

        return new Rect(padding, 0, padding, 0);
    }

    /**
     * copy
     */
    private void copyTxt(){
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("Label", "这里是要复制的文字");
        //添加ClipData对象到剪切板中
        cm.setPrimaryClip(clipData);

        ToastUtils.toastS("复制成功!!");
    }




    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }
}
