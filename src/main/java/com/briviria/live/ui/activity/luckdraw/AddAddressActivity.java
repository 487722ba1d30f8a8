/*
 * Collects a recipient name, phone, region and street address, checks them, and sends them to the
 * server as either a new address or an edit of an existing one. init fills the form from the
 * passed-in bean when there is one, and wires the region picker so that its choice lands in
 * areaJson as a JSON string. save builds one flat parameter map in layers: the old bean's fields
 * first, then the picker's fields, then the typed text, so each later layer overwrites same-named
 * keys. On a successful reply the saved address goes back to the caller.
 */
package com.briviria.live.ui.activity.luckdraw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.response.AddressBean;
import com.briviria.live.modle.response.AddressInfo;
import com.briviria.live.newtwork.AnchorImpl;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MPickerView;
import com.briviria.live.utils.MessageEvent;
import com.sunsta.bear.callback.OnStatusListener;
import com.sunsta.bear.presenter.net.InternetObserver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 新增/修改收货地址。启动参数 modify_address（AddressBean）存在时为修改。
 * 保存成功后发 MessageEvent(32) 让地址列表刷新，并以 RESULT_OK 返回 addressBean。
 */
public class AddAddressActivity extends BaseActivity {

    EditText etName;
    EditText etPhone;
    TextView tvArea;
    EditText etAddress;
    Button btnSave;

    /**
     * Null means add mode. When set, it picks the title, skips the region-required check, seeds
     * the parameters, and selects modifyAddress instead of addAddress.
     */
    private AddressBean modifyAddress;
    private final AnchorImpl mAnchorImpl = new AnchorImpl();
    /** 省市区选择结果（provinceCode、provinceName、cityCode、cityName、areaCode、areaName） */
    private String areaJson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init() {
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        tvArea = findViewById(R.id.tv_area);
        etAddress = findViewById(R.id.et_address);
        btnSave = findViewById(R.id.btn_save);
        // With no extras, modifyAddress stays null and the screen runs in add mode.
        if (getIntent().getExtras() != null) {
            modifyAddress = (AddressBean) getIntent().getExtras().getSerializable("modify_address");
        }
        if (modifyAddress != null) {
            setTitle("修改地址");
            etName.setText(modifyAddress.getRealName());
            etPhone.setText(modifyAddress.getPhone());
            // The region label is the three names joined with no separator. In edit mode areaJson
            // stays null until the user picks again, so the old region fields from the bean are
            // what get sent.
            tvArea.setText(modifyAddress.getProvinceName() + modifyAddress.getCityName() + modifyAddress.getAreaName());
            etAddress.setText(modifyAddress.getAddress());
        } else {
            setTitle("新增地址");
        }
        // 地区数据在创建时开始加载，点开时才有可选项
        MPickerView pickerView = new MPickerView(this);
        // Only the display string and the JSON string are used: the first is shown, the second is
        // kept for save to merge.
        pickerView.setPickerViewListener((provinceName, cityName, counties, str, json) -> {
            tvArea.setText(str);
            areaJson = json;
        });
        tvArea.setOnClickListener(v -> pickerView.showPickerView());
        btnSave.setOnClickListener(v -> save());
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入收货人", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, after trimming: exactly 11 characters. Digits are not
        // checked, so "138 0000 0000" (13 characters) is rejected but any 11 characters pass.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        // A region is required only when adding. An edit reuses the region already inside
        // modifyAddress.
        if (modifyAddress == null && TextUtils.isEmpty(areaJson)) {
            Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // 修改时从原地址的全部字段出发（包括其编号），再覆盖改动的部分
        if (modifyAddress != null) {
            putJson(params, GsonTool.bean2Json(modifyAddress));
        }
        // A new picker choice overwrites the old region keys only where the key names match,
        // because putJson puts into the same HashMap.
        if (!TextUtils.isEmpty(areaJson)) {
            putJson(params, areaJson);
        }
        // The typed fields go in last so they win over any same-named key from the serialized
        // bean, such as the old realName or phone.
        params.put("realName", name);
        params.put("phone", phone);
        params.put("address", address);
        InternetObserver observer = new InternetObserver(new OnStatusListener() {
            @Override
            public void success(String data) {
                // If parsing yields null, nothing is shown and the screen stays open.
                NetJsonBean<AddressInfo> netJsonBean = GsonTool.json2Bean(data, new TypeToken<NetJsonBean<AddressInfo>>() {
                }.getType());
                if (netJsonBean != null && netJsonBean.isSuccess()) {
                    EventBus.getDefault().post(new MessageEvent(32));
                    Intent i = new Intent();
                    // Uses the address returned by the server. If the reply has none, it falls
                    // back to the bean passed in at start, and for a new address that fallback is
                    // null.
                    AddressBean saved = netJsonBean.getData() != null ? netJsonBean.getData().getAddAddressInfo() : null;
                    i.putExtra("addressBean", saved != null ? saved : modifyAddress);
                    setResult(Activity.RESULT_OK, i);
                    finish();
                } else if (netJsonBean != null) {
                    Toast.makeText(AddAddressActivity.this, netJsonBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                Toast.makeText(AddAddressActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
        // Both endpoints get the same parameter map and observer; only the mode decides which one
        // is called.
        if (modifyAddress != null) {
            mAnchorImpl.modifyAddress(params, observer);
        } else {
            mAnchorImpl.addAddress(params, observer);
        }
    }

    /**
     * Copies every top-level key of the JSON object into params, overwriting existing entries.
     * Nested objects or arrays are stored as JSONObject or JSONArray values. If the string does
     * not parse, the constructor throws before any put, so params is left unchanged.
     */
    private static void putJson(Map<String, Object> params, String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
