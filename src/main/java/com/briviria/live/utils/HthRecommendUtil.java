/*
 * Sends a recommend or cancel request for one piece of content through AnchorImpl and shows the
 * outcome as a toast. The response string is parsed as NetJsonBean. Success shows a fixed message,
 * a failure shows the server's msg, and a network fault shows the fault text.
 */
package com.briviria.live.utils;

import android.content.Context;

import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.AnchorImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播把内容推荐到河豚号头条
 */
public class HthRecommendUtil {

    /**
     * @param businessType 内容类型（如 4 资讯、6 竞猜、8 河豚号、10 圈子、13 帖子）
     * @param businessId   内容 id
     * @param cancel       true 为取消推荐
     */
    public static void recommendHth(Context context, int businessType, String businessId, boolean cancel) {
        Map<String, Object> params = new HashMap<>();
        params.put("businessType", businessType);
        params.put("businessId", businessId);
        // operateType 1 recommends and 0 cancels.
        params.put("operateType", cancel ? 0 : 1);
        // OnSuccess wraps the listener together with the context; both callbacks here only show
        // toasts.
        new AnchorImpl().recommendHth(params, new OnSuccess(context, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String result) {
                NetJsonBean bean = GsonTool.json2Bean(result, NetJsonBean.class);
                if (bean.isSuccess()) {
                    ToastUtils.show(context, cancel ? "已取消推荐" : "推荐成功");
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onFault(String fault) {
                ToastUtils.show(context, fault);
            }
        }));
    }
}
