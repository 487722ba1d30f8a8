/*
 * Builds the mall requests. Each method gets a MallInterface proxy from RetrofitHelper, makes one
 * call to obtain a cold Observable of the raw body, and hands it unsubscribed to the caller's
 * OnSuccess through sendHttp. Only getMallGoodsList does work of its own: it assembles the
 * goods-list form fields from its arguments.
 */
package com.briviria.live.newtwork;

import com.example.jasonutil.util.StringUtils;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.RetrofitHelper;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class MallImpl {

    /**
     * Looked up for each request; nothing is cached in this class.
     */
    private MallInterface getMallInterface() {
        return RetrofitHelper.getInstance().getService(MallInterface.class);
    }


    /**
     * 获取热销商品列表
     *
     * @param pageSize
     * @param onSuccess
     */
    public void getHotMallGoodsList(int pageSize, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMallInterface().hotMallGoodsList(pageSize);
        onSuccess.sendHttp(observable);
    }
    /**
     * 获取商城商品列表
     *
     * @param onSuccess
     */
    public void getMallGoodsList(String searchText,String category, int pageNo, int pageSize, String commodityId,OnSuccess onSuccess) {
        // A new map is built on every call, so requests never share fields. HashMap keeps no
        // order, so the form body may list fields in a different order than they were put.
        Map<String, Object> maps = new HashMap<>();
        // Search text and category are added only when StringUtils.isEmpty reports them non-empty,
        // so a blank search sends no value filter.
        if (!StringUtils.isEmpty(searchText)) {
            maps.put("value", searchText);
        }
        if (!StringUtils.isEmpty(category)) {
            maps.put("categoryId", category);
        }
        // The ints are boxed and sent as decimal text. For example, searchText "", category "7",
        // pageNo 1, pageSize 20 and commodityId "a1" give categoryId=7, pageSize=20, pageNo=1 and
        // commodityId=a1.
        maps.put("pageSize", pageSize);
        maps.put("pageNo", pageNo);
        // Put even when null. Retrofit's @FieldMap rejects a null value, so callers must pass a
        // non-null id.
        maps.put("commodityId", commodityId);
        Observable<ResponseBody> observable = getMallInterface().mallGoodsList(maps);
        onSuccess.sendHttp(observable);
    }


    /**
     * 商品分类列表请求
     *
     * @param onSuccess
     */
    public void getGoodsCategoryList(OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMallInterface().getGoodsCategoryList();
        onSuccess.sendHttp(observable);
    }
    /**
     * 搜索界面近期热点数据请求
     *
     * @param onSuccess
     */
    public void getMallHotSearch(OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMallInterface().mallHotSearch();
        onSuccess.sendHttp(observable);
    }
    /**
     * 请求商品详情数据
     *
     * @param goodId
     * @param onSuccess
     */
    public void getGoodsDetails(String goodId,OnSuccess onSuccess) {
        // goodId goes out as the form field commodityId.
        Observable<ResponseBody> observable = getMallInterface().getGoodsDetails(goodId);
        onSuccess.sendHttp(observable);
    }

    /**
     * 提交购物车商品数据
     *
     * @param postParams
     * @param onSuccess
     */
    public void commitOrder(Map<String, Object> postParams, OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMallInterface().commitOrder(postParams);
        onSuccess.sendHttp(observable);
    }

    /**
     * 缺货提醒
     *
     * @param commodityId
     * @param onSuccess
     */
    public void arrivalReminder(String commodityId,OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMallInterface().arrivalReminder(commodityId);
        onSuccess.sendHttp(observable);
    }
    /**
     * 搜索界面关键字
     *
     * @param onSuccess
     */
    public void queryKeyWords(OnSuccess onSuccess) {
        Observable<ResponseBody> observable = getMallInterface().queryKeyWords();
        onSuccess.sendHttp(observable);
    }

}
