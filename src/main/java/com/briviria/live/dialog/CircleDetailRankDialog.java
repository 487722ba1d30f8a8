/*
 * Shows a full-width bottom dialog with a circle's check-in summary and a paged, pull-to-refresh
 * list of check-in records fetched from the network. The constructor reads the circle info from
 * the host activity, and onCreate then lays out the window, binds the views, fills the header and
 * requests the first page. The refresh and load-more listeners share pageNo and hasNextMark with
 * the network callback, which appends each page to itemList and tells the adapter to redraw.
 * Dismissing the dialog, including by tapping outside it, reports back through the callback's
 * dialogClose.
 */
package com.briviria.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briviria.live.R;
import com.briviria.live.modle.CircleInfo;
import com.briviria.live.modle.PostDetails;
import com.briviria.live.modle.response.ReplyCircleDaka;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.ui.activity.CircleDetailActivityV2;
import com.briviria.live.ui.adapter.TopLineCircleAdapter;
import com.briviria.live.utils.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunsta.bear.faster.Convert;
import com.sunsta.bear.presenter.net.InternetClient;
import com.sunsta.bear.presenter.net.InternetException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleDetailRankDialog extends Dialog {

    private TopLineCircleAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Receives dialogClose from the dismiss listener registered in initView.
     */
    private final SendMsgDialogCallBack callBack;
    private Activity myActivity;
    private TextView tv_top;
    private TextView tv_title_1;
    private ImageView iv_avatar;
    private TextView tv_title_2 ;
    private ProgressBar pb_anLevel;
    private CircleInfo mCircleInfo ;
    /**
     * Stays 0 when the host activity has no circle info or the cast in the constructor fails, and
     * is then still sent as the circleId request parameter.
     */
    private int circleId = 0;

    /**
     * One-based page index; a refresh resets it to 1, a load-more raises it, and a failed request
     * lowers it again.
     */
    private int pageNo = 1;
    /**
     * Mirrors the server's hasNextMark from the last non-empty page and decides whether a
     * load-more request is sent at all.
     */
    private boolean hasNextMark = false;
    /**
     * The list given to the adapter; getClockSheetList mutates it and then calls
     * notifyDataSetChanged.
     */
    private final List<PostDetails> itemList = new ArrayList<>();

    public CircleDetailRankDialog(@NonNull Activity context, SendMsgDialogCallBack callback) {
        super(context, R.style.CircleDetailRankDialog);
        this.callBack = callback;
        // The host must be a CircleDetailActivityV2; any other activity throws ClassCastException
        // here, which is caught, leaving mCircleInfo null and circleId 0.
        try {
            myActivity = context;
            if (myActivity == null) {
                this.dismiss();
                return;
            }
            mCircleInfo = ((CircleDetailActivityV2) myActivity).getCircleInfo();
            if(mCircleInfo != null){
                circleId = mCircleInfo.getCircleID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_circle_detail_rank);
        // setLayout, called next, overrides this height with WRAP_CONTENT, so only its width
        // survives.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setLayout();

        initView();
    }

    private void setLayout() {
        WindowManager wm = this.getWindow().getWindowManager();
        Display display = wm.getDefaultDisplay();
        android.view.WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window take soft-keyboard input.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Keeps the keyboard closed when the dialog first appears, even though the window may now
        // receive input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void initView() {
        TextView tv_avatar_1 = findViewById(R.id.tv_avatar_1);
        tv_top = findViewById(R.id.tv_top);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_title_1 = findViewById(R.id.tv_title_1);
        tv_title_2 = findViewById(R.id.tv_title_2);
        pb_anLevel = findViewById(R.id.pb_anLevel);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        initRefreshLayout();
        initRecyclerView();
        // Both init calls must run first, because the network callback touches refreshLayout and
        // adapter.
        setData();
        getClockSheetList();

        tv_top.setOnClickListener(v -> closeDialog());


        tv_avatar_1.setOnClickListener(v -> closeDialog());

        // Any dismissal path, including back press or an outside tap, reaches the caller through
        // dialogClose.
        setOnDismissListener(dialog -> callBack.dialogClose());
        setOnShowListener(dialog -> {

        });
    }


    /**
     * Without circle info the header views keep their layout defaults.
     */
    private void setData() {
        if(mCircleInfo != null) {
            try {
                tv_title_1.setText(mCircleInfo.getCircleName() + "圈子打卡区");
                tv_title_2.setText("今日打卡人数：" + mCircleInfo.getClockOutTotal() + "人");
                // The bar shows check-ins against fans: with 200 fans and 50 check-ins it is one
                // quarter full.
                pb_anLevel.setMax(mCircleInfo.getFansTotal());
                pb_anLevel.setProgress(mCircleInfo.getClockOutTotal());
                GlideUtil.showNetCircleImg(myActivity, mCircleInfo.getHttpCircleAvata(), iv_avatar);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Relies on tv_top being bound, so it must not run before initView.
     */
    private void closeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(tv_top.getWindowToken(), 0);

    }

    private void closeDialog(){
        closeKeyBoard();
        if(this.isShowing()){
            this.dismiss();
        }
    }

    /**
     * A true argument hides the keyboard for the emoji panel; false toggles the soft input with
     * the HIDE_IMPLICIT_ONLY flag.
     */
    public void isShowEmojiLayout(boolean show){
        if(show){
            closeKeyBoard();
        }else{
            ((InputMethodManager)myActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public void showEmojiLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        event.getAction();
        return super.onTouchEvent(event);
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(myActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TopLineCircleAdapter(myActivity, itemList);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout(){
        refreshLayout.setEnableNestedScroll(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 and clearing the no-more-data state lets a refresh after the
            // last page enable load-more again.
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            getClockSheetList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When the last page said there was nothing more, no request is sent and the footer
            // switches to its no-more-data state.
            if(hasNextMark){
                pageNo ++ ;
                getClockSheetList();
            }else{
                refreshLayout.setNoMoreData(true);
            }
        });
    }

    private void getClockSheetList(){
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("circleId",circleId);
        map.put("pageNo",pageNo);
        // Pages hold 10 records, so page 3 asks for records 21 to 30.
        map.put("pageSize",10);
        map.put("operationType",2);
        InternetClient.getInstance().addDispose(AnchorImpl.api().circleDakaInfo(map).compose(Convert.io_main()).subscribe(bean -> {
            ReplyCircleDaka replyCircleDaka = bean.getData();
            // Both finish calls run on every reply so the spinner stops whether it was a refresh
            // or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if(replyCircleDaka != null){
                List<PostDetails> pdList = replyCircleDaka.getClockOutRecordList();
                // An empty or missing list leaves itemList, hasNextMark and the adapter untouched,
                // so an empty page-1 refresh keeps the old rows.
                if(pdList != null && pdList.size() > 0){
                    if(pageNo == 1){
                        // Only page 1 replaces the list; later pages are appended after the
                        // existing rows.
                        itemList.clear();
                    }
                    itemList.addAll(pdList);
                    int hasNext = replyCircleDaka.getHasNextMark();
                    // The server signals more pages with 1; any other value ends paging.
                    if(hasNext == 1){
                        hasNextMark = true;
                    }else{
                        hasNextMark = false;
                        refreshLayout.setNoMoreData(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        }, new InternetException() {
            @Override
            public void onError(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more increment so the next attempt asks for the same page: a
                // failed page 2 puts pageNo back to 1, and the next load-more requests page 2
                // again.
                if(pageNo > 1){
                    pageNo--;
                }
            }
        }));
    }

    public interface SendMsgDialogCallBack {
        void sendMsg(String msg);
        void dialogClose();
    }

}
