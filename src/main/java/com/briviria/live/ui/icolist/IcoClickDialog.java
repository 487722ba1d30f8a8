/*
 * Shows the details of one icon passed in at construction: its image, team, league and type names,
 * and a button whose text, background and action depend on whether the icon is in use. The views
 * are filled once in onCreate, so later changes to the data object are not redrawn. Choosing an
 * unused icon hands its id to the callback and closes the dialog.
 */
package com.briviria.live.ui.icolist;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

public class IcoClickDialog extends Dialog {
    ImageView ivClose;
    RoundedImageView ivLogo;
    TextView tvInfoOne, tvInfoTwo, tvInfoThree, tvUse;
    ClickCallBack cliclCallBack;
    UserIcoData data;

    public IcoClickDialog(Activity activity, UserIcoData data, ClickCallBack callBack) {
        super(activity, R.style.an_dialog);
        cliclCallBack = callBack;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_ico);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
        setData();
    }

    private void initView() {
        ivLogo = findViewById(R.id.ivLogo);
        tvInfoOne = findViewById(R.id.tvInfoOne);
        tvInfoTwo = findViewById(R.id.tvInfoTwo);
        tvInfoThree = findViewById(R.id.tvInfoThree);
        ivClose = findViewById(R.id.ivClose);
        tvUse = findViewById(R.id.tvUse);

    }

    private void setData() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IcoClickDialog.this.dismiss();
            }
        });

        // A null data object leaves every view at its layout default, and only the close button is
        // wired.
        if (data == null) {
            return;
        }

        GlideUtil.setImg(getContext(), data.getIconUrl(), ivLogo, R.mipmap.icon_placeholder);
        tvInfoOne.setText(data.getTeamName());
        tvInfoTwo.setText(data.getLeagueName());
        tvInfoThree.setText(data.getTypeName());

        // For an icon not in use, the button reports the id and then dismisses, but only when a
        // callback is present; otherwise a click does nothing. For the icon already in use, the
        // button just closes the dialog.
        if (!data.isUsing()) {
            tvUse.setText("马上使用");
            tvUse.setBackgroundResource(R.drawable.shape_green_ico_btn);
            tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cliclCallBack != null) {
                        cliclCallBack.whenCliclUse(IcoClickDialog.this.data.getId());
                        IcoClickDialog.this.dismiss();
                    }
                }
            });
        } else {
            tvUse.setText("使用中");
            tvUse.setBackgroundResource(R.drawable.shape_green_ico_btn2);
            tvUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IcoClickDialog.this.dismiss();
                }
            });
        }

    }


    public interface ClickCallBack {
        void whenCliclUse(long id);
    }
}
