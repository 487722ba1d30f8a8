/*
 * Shows a three-level province, city and area picker filled from address data fetched over the
 * network. The constructor starts the request through AnchorImpl. On a successful, non-empty
 * reply, the provinces go into options1Items and their cities and areas into options2Items and
 * options3Items. The three lists are kept index-aligned, so options2Items.get(p) holds province
 * p's cities and options3Items.get(p).get(c) holds the areas of city c. showPickerView does
 * nothing until that data has arrived; then it builds the picker and, on confirm, passes the
 * chosen names and codes to the listener given to setPickerViewListener.
 */
package com.briviria.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.modle.ProvinceCityCountyBean;
import com.briviria.live.newtwork.AnchorImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MPickerView {

    private AnchorImpl mAnchorImpl=new AnchorImpl();
    /**
     * Top level of the three parallel lists; all three are rebuilt together so their indexes line
     * up.
     */
    private List<ProvinceCityCountyBean.AddressListBean> options1Items = new ArrayList<>();
    /**
     * One list of cities per province, at the same index as that province in options1Items.
     */
    private List<List<ProvinceCityCountyBean.AddressListBean.CityListBean>> options2Items = new ArrayList<>();
    /**
     * Areas indexed as [province][city][area], matching the two lists above.
     */
    private List<List<List<ProvinceCityCountyBean.AddressListBean.CityListBean.AreaListBean>>> options3Items = new ArrayList<>();
    /**
     * May stay null, in which case a confirmed selection is dropped.
     */
    private PickerViewListener mListener;
    private Context mContext;

    public MPickerView(Context context) {
        mContext = context;

        // The request is asynchronous, so the lists are still empty when the constructor returns,
        // and an immediate showPickerView call shows nothing.
        getBaseAddresss();
    }

    private void getBaseAddresss(){
        mAnchorImpl.getBaseAddresss(new OnSuccess(mContext, new OnSuccess.OnSuccessListener() {
            @Override
            public void onSuccess(String data) {
                NetJsonBean<ProvinceCityCountyBean> netJsonBean = (NetJsonBean<ProvinceCityCountyBean>) GsonTool.json2Bean(data, new TypeToken<NetJsonBean<ProvinceCityCountyBean>>() {
                }.getType());
                // Only a successful reply with at least one province replaces the data; any other
                // reply keeps the previous lists.
                if (netJsonBean.isSuccess()&&netJsonBean.getData()!=null&&netJsonBean.getData().getAddressList()!=null&&netJsonBean.getData().getAddressList().size()>0){
                    // Clearing all three first keeps a repeat load from appending duplicates and
                    // breaking the alignment.
                    options1Items.clear();
                    options2Items.clear();
                    options3Items.clear();

                    options1Items.addAll(netJsonBean.getData().getAddressList());

                    for (int i = 0; i < options1Items.size(); i++) {//遍历省份

                        List<ProvinceCityCountyBean.AddressListBean.CityListBean> CityListBeanList = new ArrayList<>();
                        List<List<ProvinceCityCountyBean.AddressListBean.CityListBean.AreaListBean>> City_AreaList = new ArrayList<>();//该省的所有地区列表

                        // Each city is added together with a fresh list of its areas, so city
                        // index c is the same in both levels.
                        for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                            CityListBeanList.add(options1Items.get(i).getCityList().get(c));

                            List<ProvinceCityCountyBean.AddressListBean.CityListBean.AreaListBean> AreaList = new ArrayList<>();//该城市的所有地区列表
                            AreaList.addAll(options1Items.get(i).getCityList().get(c).getAreaList());
                            City_AreaList.add(AreaList);//添加该省所有地区数据
                        }
                        options2Items.add(CityListBeanList);
                        options3Items.add(City_AreaList);
                    }
                }
            }

            // Failures are ignored, so the picker keeps any earlier data or stays unavailable.
            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }


    public MPickerView showPickerView() {
        // Returns without showing anything while no provinces are loaded, for example before the
        // request has answered.
        if (options1Items.size()<=0){
            return this;
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String opt1tx = options1Items.get(options1).getProvinceName() + " ";
                String opt2tx = options2Items.get(options1).get(options2).getCityName() + " ";
                String opt3tx = options3Items.get(options1).get(options2).get(options3).getAreaName();
                // The province and city names carry a trailing space, so tx reads like "A B C",
                // and the JSON names include that space too.
                String tx = opt1tx + opt2tx + opt3tx;

                // Bundles codes and names into one JSON object. If a put fails, the partial object
                // is still passed on below.
                JSONObject mJsonObject=new JSONObject();
                try {
                    mJsonObject.put("provinceCode",options1Items.get(options1).getProvinceCode());
                    mJsonObject.put("provinceName",opt1tx);
                    mJsonObject.put("cityCode",options2Items.get(options1).get(options2).getCityCode());
                    mJsonObject.put("cityName",opt2tx);
                    mJsonObject.put("areaCode",options3Items.get(options1).get(options2).get(options3).getAreaCode());
                    mJsonObject.put("areaName",opt3tx);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (mListener!=null){
                    mListener.onSelectValue(opt1tx,opt2tx,opt3tx,tx,mJsonObject.toString());
                }
            }
        })

                .setSubCalSize(14)
                .setSubmitColor(mContext.getResources().getColor(R.color.black1))//确定按钮文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.black1))//取消按钮文字颜色
                .setTitleBgColor(mContext.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(mContext.getResources().getColor(R.color.white_bg))//滚轮背景颜色
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .build();

        // The three lists must stay index-aligned, because the selection callback reads them with
        // the same indexes.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
        return this;
    }

    public void setPickerViewListener(PickerViewListener listener){
        mListener=listener;
    }

    /**
     * Receives the province, city and area names, their space-joined text, and the JSON string of
     * names and codes.
     */
    public interface PickerViewListener {
        void onSelectValue(String provinceName, String cityName, String counties, String str, String json);
    }
}
