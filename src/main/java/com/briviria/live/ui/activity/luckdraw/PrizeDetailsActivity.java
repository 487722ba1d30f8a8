/*
 * Shows one lottery prize record. The launching intent carries an id, which is sent to the server;
 * the JSON reply is parsed and written into views bound by the generated injector. onCreate sets
 * the layout, binds the views, styles the status bar and starts the request. The callback then
 * fills the consignee block and the prize block, each only when that part of the reply is present.
 * showPrizeDetails picks labels, colors and icons from the prize's source, cost type, prize type
 * and one of two status codes; the back button finishes the activity.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.response.LuckyInfoListBean;
import com.briviria.live.modle.response.PrizeDetails;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.CommonUtils;
import com.briviria.live.utils.GlideUtil;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.StateUtils;

public class PrizeDetailsActivity extends AppCompatActivity {


    /**
     * Assigned only by the injector; all are null until ButterKnife.inject runs in onCreate.
     */
    ImageView backBtn;
    TextView titleText;
    TextView barRightBtn;
    TextView statusText;
    ImageView statusImage;
    TextView consignee;
    TextView phone;
    TextView addressText;
    TextView luckyDate;
    ImageView prizeImgUrl;
    TextView prizeName;
    TextView prizeCount;
    TextView activityName;
    TextView consumerDiamond;
    TextView prizeNote;
    TextView deliverStatus;
    ImageView prizeType;

    private Context mContext;

    private AnchorImpl mAnchorImpl = new AnchorImpl();
    /**
     * Record id read from the "luckyId" extra; it stays 0 when the extra is absent, and 0 is then
     * sent as "0".
     */
    private int luckyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_details);
        // Must come after setContentView, since the injector requires each view id to exist in the
        // inflated layout.
        ButterKnife.inject(this);
        StateUtils.setLightStatusBar(this, true);
        StateUtils.setStatusBarColor(this, R.color.white);
        mContext = this;
        titleText.setText("奖品详情");
        if(getIntent()!=null){
            luckyid = getIntent().getIntExtra("luckyId",0);
        }
        // Runs on every creation, so a recreated activity requests the details again.
        getPrizeDetails();
    }

    private void getPrizeDetails() {
        // The int id becomes a string by concatenation, e.g. 42 is sent as "42".
        mAnchorImpl.getPrizeDetails(luckyid + "", new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // NetJsonBean whose data is a PrizeDetails.
                NetJsonBean<PrizeDetails> mBaseBeans = GsonTool.json2Bean(json, new TypeToken<NetJsonBean<PrizeDetails>>() {
                }.getType());
                if (mBaseBeans.isSuccess()) {
                    // A successful reply may lack either part; the views of a missing part keep
                    // their layout text.
                    if(mBaseBeans.getData().getConsigneeInfo() != null)showAddress(mBaseBeans.getData().getConsigneeInfo());
                    if(mBaseBeans.getData().getLuckyInfo() != null)showPrizeDetails(mBaseBeans.getData().getLuckyInfo());
                } else {
                    // On a business failure only the server message is shown and no view is
                    // filled.
                    Toast.makeText(mContext, mBaseBeans.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void showAddress(PrizeDetails.ConsigneeInfoBean consigneeInfoBean) {
        consignee.setText(consigneeInfoBean.getReceiveName());
        phone.setText(consigneeInfoBean.getReceiveMobile());
        addressText.setText(consigneeInfoBean.getReceiveAddress());
    }

    private void showPrizeDetails(LuckyInfoListBean luckyInfoListBean) {
        // Each line puts a fixed label before the raw value; the count also gets a unit suffix, so
        // a count of 2 shows label, "2", suffix.
        luckyDate.setText("抽奖时间：" + luckyInfoListBean.getLuckyDate());
        prizeName.setText("商品：" + luckyInfoListBean.getPrizeName());
        prizeCount.setText("数量：" + luckyInfoListBean.getPrizeCount() + "件");
        // A null or empty remark hides the note row entirely instead of showing a bare label.
        if(TextUtils.isEmpty(luckyInfoListBean.getRemark())){
            prizeNote.setVisibility(View.GONE);
        }else {
            prizeNote.setVisibility(View.VISIBLE);
            prizeNote.setText("备注：" + luckyInfoListBean.getRemark());
        }

        // Source 2 gets a fixed activity label; any other source shows the activity name from the
        // reply.
        if(luckyInfoListBean.getPrizeFrom()==2){
            activityName.setText("中奖来自：红包雨");
        }else {
            activityName.setText("中奖来自：" + luckyInfoListBean.getActivityName());
        }
        // Cost type 1 shows the diamond amount; any other value shows a fixed ticket label without
        // an amount.
        if(luckyInfoListBean.getCostType()==1){
            consumerDiamond.setText("花费宝石：" + luckyInfoListBean.getConsumerDiamond());
        }else {
            consumerDiamond.setText("花费：抽奖券");
        }

        if(luckyInfoListBean.getPrizeType()==1){
            prizeType.setImageResource(R.mipmap.order_actual_normal);
        }else {
            // Writing "3" into the bean before the status block means a non-1 prize type from
            // source 1 is shown with the "3" badge, summary text and icon, whatever status the
            // server sent.
            luckyInfoListBean.setDeliverStatus("3");
            prizeType.setImageResource(R.mipmap.order_fictitious_normal);
        }

        // Source 1 is driven by the string deliverStatus; every other source, including 2, uses
        // the int redStatus.
        if(luckyInfoListBean.getPrizeFrom()==1){
            String status = luckyInfoListBean.getDeliverStatus();
            // A status other than "1" to "4" leaves the badge with its previous text and colors.
            if (TextUtils.equals("1", status)) {            //      1=未派发
                deliverStatus.setText("未派发");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#E0DEDE"));
            } else if (TextUtils.equals("2", status)) {     //     2=派送中
                deliverStatus.setText("派送中");
                deliverStatus.setTextColor(Color.parseColor("#FC3441"));
                deliverStatus.setBackgroundColor(Color.parseColor("#F8EBE1"));
            } else if (TextUtils.equals("3", status)) {     //      3=已完成
                deliverStatus.setText("已完成");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#FF3434"));
            } else if (TextUtils.equals("4", status)) {
                deliverStatus.setText("未派发");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#E0DEDE"));
            }

            // The summary text comes from CommonUtils for the same status string, while the icon
            // and color below only tell "3" apart from all other values.
            statusText.setText(CommonUtils.getDeliverStatus(luckyInfoListBean.getDeliverStatus()));
            statusImage.setVisibility(View.VISIBLE);

            if (TextUtils.equals("3", status)) {
                statusImage.setImageResource(R.mipmap.service_icon);
                statusText.setTextColor(Color.parseColor("#333333"));
            } else {
                statusImage.setImageResource(R.mipmap.delivery_icon);
                statusText.setTextColor(Color.parseColor("#F41E40"));
            }
        }else {
            // Values 1 to 6 each set both the badge and the summary text; any other value leaves
            // both unchanged.
            int redStatus = luckyInfoListBean.getRedStatus();
            if(redStatus==1){
                deliverStatus.setText("待领取");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#FEC601"));
                statusText.setText("待领取");
            }else if(redStatus==2){
                deliverStatus.setText("已领取");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#808080"));
                statusText.setText("已领取");
            }else if(redStatus==3){
                deliverStatus.setText("领取失败");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#FF3E3E"));
                statusText.setText("领取失败");
            }else if(redStatus==4){
                deliverStatus.setText("作废");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#E0DEDE"));
                statusText.setText("作废");
            }else if(redStatus==5){
                deliverStatus.setText("审核中");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#ADACAC"));
                statusText.setText("审核中");
            }else if(redStatus==6){
                deliverStatus.setText("派送中");
                deliverStatus.setTextColor(Color.parseColor("#FFFFFF"));
                deliverStatus.setBackgroundColor(Color.parseColor("#3DCC9C"));
                statusText.setText("派送中");
            }
            // Only source 1 shows the status icon; it is hidden here for every other source.
            statusImage.setVisibility(View.GONE);
            // Only value 2 gets the first summary color; every other value, unknown ones included,
            // gets the second.
            if(redStatus==2){
                statusText.setTextColor(Color.parseColor("#333333"));
            }else {
                statusText.setTextColor(Color.parseColor("#F41E40"));
            }
        }
        // The prize image is loaded last, passing a placeholder resource along with the URL from
        // the reply.
        GlideUtil.setImg(mContext, luckyInfoListBean.getPrizeImgUrl(),prizeImgUrl,R.mipmap.icon_placeholder);
    }


    /**
     * Click handler the injector attaches to the back button; it closes this screen.
     */
    public void onViewClicked() {
        finish();
    }
}
