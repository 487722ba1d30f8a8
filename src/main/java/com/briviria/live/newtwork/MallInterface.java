/*
 * Declares the mall endpoints as a Retrofit service. Each method returns an Observable of the raw
 * response body and carries the header BaseUrl: javaBase. Reads use GET with a query parameter or
 * none. The goods list, detail, order and reminder calls post form-encoded fields.
 */
package com.briviria.live.newtwork;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 商城相关接口
 */

public interface MallInterface {

    /**
     * This path sits under gemstone rather than mall, unlike the other paths here.
     */
    String HOT_MALL_GOODS_LIST = "live/api/gemstone/hot/goods"; // 热销商品列表请求
    String COMMODITY_LIST = "live/api/mall/commodity_list"; // 商城商品列表请求
    String GET_CATEGORY_LIST = "live/api/mall/get_category_list"; // 商品列表类List请求
    String COMMODITY_DETAILS = "live/api/mall/get_commodity_detail_info"; // 商品详情
    String COMMIT_ORDER = "live/api/mall/user_goods_order_commit"; // 提交购物车中商品数据
    String ARRIVAL_REMINDER = "live/api/mall/user_subscription_arrive_notice"; // 缺货提醒
    /**
     * Used by mallHotSearch, which sends no parameters, rather than by a keyword search.
     */
    String COMMODITY_SEARCH = "live/api/mall/commodity_search"; // 搜索界面近期热点数据请求
    String QUERY_KEY_WORDS = "live/api/mall/query_key_words"; //  搜索界面关键字


    @Headers("BaseUrl:javaBase")
    @GET(HOT_MALL_GOODS_LIST)
    Observable<ResponseBody> hotMallGoodsList(@Query("pageSize") int pageSize);

    /**
     * Each map entry becomes a form field; Retrofit rejects a null key or value.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST(COMMODITY_LIST)
    Observable<ResponseBody> mallGoodsList(@FieldMap Map<String, Object> postParams);

    @Headers("BaseUrl:javaBase")
    @GET(GET_CATEGORY_LIST)
    Observable<ResponseBody> getGoodsCategoryList();

    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST(COMMODITY_DETAILS)
    Observable<ResponseBody> getGoodsDetails(@Field("commodityId") String commodityId);

    /**
     * The order map from MallImpl.commitOrder arrives here unchanged, so its keys are the field
     * names sent.
     */
    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST(COMMIT_ORDER)
    Observable<ResponseBody> commitOrder(@FieldMap Map<String, Object> postParams);

    @Headers("BaseUrl:javaBase")
    @FormUrlEncoded
    @POST(ARRIVAL_REMINDER)
    Observable<ResponseBody> arrivalReminder(@Field("commodityId") String commodityId);

    @Headers("BaseUrl:javaBase")
    @GET(COMMODITY_SEARCH)
    Observable<ResponseBody> mallHotSearch();

    @Headers("BaseUrl:javaBase")
    @GET(QUERY_KEY_WORDS)
    Observable<ResponseBody> queryKeyWords();
}
