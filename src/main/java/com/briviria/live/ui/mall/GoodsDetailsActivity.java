/*
 * Shows one mall item. init first fills the name, price and image from the GoodsListInfo passed in
 * the start Intent. It then requests the full detail by commodity id and overwrites those views
 * with the server's fields. The buy button passes the same id to IntentStart.toHtmlMall. init has
 * to set commodityId before loadDetails runs, because the request is skipped when the id is empty.
 */
package com.briviria.live.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.GoodsListInfo;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MallImpl;
import com.briviria.live.utils.IntentStart;

import org.json.JSONObject;

/**
 * 商品详情：图片、名称、价格、介绍（mall/get_commodity_detail_info）；“立即兑换”进入H5商城下单。
 * 启动参数 goods_info（GoodsListInfo，至少带 commodityId）。
 */
public class GoodsDetailsActivity extends BaseActivity {

    private static final String GOODS_INFO = "goods_info";

    private ImageView ivGoods;
    private TextView tvName;
    private TextView tvPrice;
    private TextView tvDesc;
    private String commodityId;

    public static void start(Context context, GoodsListInfo goodsListInfo) {
        Intent intent = new Intent(context, GoodsDetailsActivity.class);
        intent.putExtra(GOODS_INFO, goodsListInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    @Override
    protected void init() {
        setTitle("商品详情");
        ivGoods = findViewById(R.id.iv_goods);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvDesc = findViewById(R.id.tv_desc);
        GoodsListInfo goodsListInfo = (GoodsListInfo) getIntent().getSerializableExtra(GOODS_INFO);
        if (goodsListInfo != null) {
            commodityId = goodsListInfo.getCommodityId();
            tvName.setText(goodsListInfo.getCommodityName());
            tvPrice.setText(goodsListInfo.getUnitPrice());
            Glide.with(this).load(goodsListInfo.getCommodityImgUrl()).placeholder(R.mipmap.icon_placeholder).into(ivGoods);
        }
        // The lambda reads commodityId at click time, so the id is null when no goods info came
        // with the Intent.
        findViewById(R.id.btn_buy).setOnClickListener(v -> IntentStart.toHtmlMall(this, commodityId));
        loadDetails();
    }

    private void loadDetails() {
        // With no id the screen keeps only what the Intent extra supplied, or stays blank.
        if (TextUtils.isEmpty(commodityId)) return;
        new MallImpl().getGoodsDetails(commodityId, new OnSuccess(this, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String json) {
                try {
                    // A missing data or commodityDetail object ends quietly. optString returns an
                    // empty string for absent keys, so the name and price can be blanked by a
                    // sparse response.
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    JSONObject detail = data == null ? null : data.optJSONObject("commodityDetail");
                    if (detail == null) return;
                    tvName.setText(detail.optString("commodityName"));
                    tvPrice.setText(detail.optString("unitPrice"));
                    String desc = detail.optString("commodityDesc");
                    if (!TextUtils.isEmpty(desc)) {
                        // The description is rendered as HTML. An empty description leaves the
                        // view's previous text in place.
                        tvDesc.setText(Html.fromHtml(desc));
                    }
                    String img = detail.optString("commodityImgUrl");
                    if (!TextUtils.isEmpty(img)) {
                        Glide.with(GoodsDetailsActivity.this).load(img).placeholder(R.mipmap.icon_placeholder).into(ivGoods);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and views already updated keep their new
                    // values.
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, so the screen keeps the values taken from the Intent.
            @Override
            public void onFault(String errorMsg) {
            }
        }));
    }
}
