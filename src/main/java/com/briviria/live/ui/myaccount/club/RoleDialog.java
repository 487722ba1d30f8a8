/*
 * Shows a centred notice dialog that the user cannot cancel; it fetches a notice from the VIP
 * notice endpoint and renders the first entry's title and HTML body. onCreateView sets up the
 * window and inflates the layout. onViewCreated then binds the views through initView before it
 * starts the request, so the callback can write into tvTitle and tvContent. The close button
 * dismisses only the dialog, while the back key finishes the hosting activity.
 */
package com.briviria.live.ui.myaccount.club;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.myaccount.bean.RoleBean;
import com.briviria.live.utils.Constants;
import com.briviria.live.utils.GsonTool;

import java.util.List;

public class RoleDialog extends DialogFragment {

    private TextView tvTitle;
    private ImageView closeBtn;
    private View view;
    private Context mContext;
    private TextView tvContent;

    /**
     * One network helper per dialog, used for its single notice request.
     */
    private AnchorImpl mAnchorImpl = new AnchorImpl();

    public static RoleDialog newInstance() {
        return new RoleDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is set up here, before the view is returned, because requestWindowFeature
        // only takes effect before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key cancels the dialog; back presses are handled
        // separately in onViewCreated.
        getDialog().setCancelable(false);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the inflated layout alone define the
        // visible edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        wlp.gravity = Gravity.CENTER;
        // The dialog is 90% of the screen in each direction, so a 1080x2340 display gives a
        // 972x2106 dialog; the int cast drops any fraction.
        wlp.width = (int) (metrics.widthPixels * 0.9);
        wlp.height = (int) (metrics.heightPixels * 0.9);
        window.setAttributes(wlp);
        view = inflater.inflate(R.layout.dialog_role, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // A back press closes the whole hosting activity rather than only this dialog, and
        // returning true consumes the event so the default handling never runs. Every other key
        // passes through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK){
                getActivity().finish();
                return true;
            }
            return false;
        });
        // The request starts only after initView, so the text views already exist when the
        // callback fills them.
        getVipClubInfo();
    }

    private void initView(){
        mContext = getActivity();
        closeBtn = view.findViewById(R.id.closeBtn);
        tvTitle = view.findViewById(R.id.title);
        tvContent = view.findViewById(R.id.tv_content);
        // ScrollingMovementMethod lets a long notice scroll inside the TextView itself.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        closeBtn.setOnClickListener(v -> dismiss());
    }

    private void getVipClubInfo(){
        String url = Constants.BASE_VIP +"vip-api/notice/info";
        mAnchorImpl.getVipNoticeInfo(url, new OnSuccess(getContext(), new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String content) {
                Log.i("Tag","content-->"+content);
                RoleBean roleBean = GsonTool.json2Bean(content, new TypeToken<RoleBean>() {}.getType());
                // The views change only when the response parses, reports success and carries a
                // non-empty list; otherwise the title and content keep their layout defaults. Only
                // index 0 is shown, and any further entries are ignored.
                if (roleBean != null && roleBean.isSuccess()) {
                    List<RoleBean.RoleContentBean> list = roleBean.getData();
                    if (list != null && list.size() > 0){
                        RoleBean.RoleContentBean contentBean = list.get(0);
                        if (contentBean != null) {
                            tvTitle.setText(contentBean.getTitle());
                            // The content is parsed as HTML, so markup in the notice body is
                            // rendered rather than shown as tags.
                            tvContent.setText(Html.fromHtml(contentBean.getContent()));
                        }
                    }
                }
            }

            @Override
            public void onFault(String error) {
                // A failure is only logged, and the dialog stays open with its default text.
                Log.i("Tag","Error-->"+error);
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
