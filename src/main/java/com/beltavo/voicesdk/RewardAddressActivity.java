/*
 * Form for creating or editing a delivery address, and also for supplying an address when claiming
 * a reward. One launcher passes an AddressBean, which opens the screen in edit mode with a delete
 * button. The other passes a logId, which opens an empty form; after a save, the same input is
 * submitted again through fillAddress. initData reads the extras and initListener picks the mode;
 * it also makes sure addressBean is non-null, which the toggle and save handlers depend on. Each
 * request shows a loading dialog, dismisses it in both callbacks, and usually closes the screen
 * when it succeeds.
 */
package com.beltavo.voicesdk;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltavo.voicebase.base.BaseActivity;
import com.beltavo.voicebase.exception.ApiHttpException;
import com.beltavo.voicebase.model.AddressBean;
import com.beltavo.voicebase.model.NetResponse;
import com.beltavo.voicebase.network.HttpRequest;
import com.beltavo.voicebase.network.HttpSubscriber;
import com.beltavo.voicebase.utils.BarUtils;
import com.beltavo.voicebase.utils.RxUtils;
import com.beltavo.voicebase.utils.ToastUtils;
import com.beltavo.voicebase.widget.TitleBar;
import com.beltavo.voicesdk.view.TextInputHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：地址管理
 */
public class RewardAddressActivity extends BaseActivity {
    private TitleBar titleBar;
    private TextView save;
    private EditText name;
    private EditText phone;
    private EditText address;
    private ImageView defaultAddress;
    private TextInputHelper textInputHelper;

    /**
     * Holds the address being edited, or a new empty bean. The default toggle changes its
     * isDefault, and saveAddress reads id and isDefault from it.
     */
    private AddressBean addressBean;
    /**
     * Stays 0 unless the logId launcher was used, because 0 is the default passed to getIntExtra;
     * saveAddress treats 0 as a plain save.
     */
    private int logId;

    @Override
    protected int setLayoutId() {
        return R.layout.acitivity_reward_address_vs;
    }

    /**
     * Only this launcher puts the "address" extra, so only this path fills the form and shows the
     * delete button.
     */
    public static void startActivity(Context context, AddressBean addressBean) {
        Intent intent = new Intent(context, RewardAddressActivity.class);
        intent.putExtra("address", addressBean);
        context.startActivity(intent);
    }

    /**
     * Adds no address extra, so initData leaves addressBean null and initListener later replaces
     * it with a new bean.
     */
    public static void startActivity(Context context, int logId) {
        Intent intent = new Intent(context, RewardAddressActivity.class);
        intent.putExtra("logId", logId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(View view) {
        BarUtils.setStatusBarLightMode(this, true);
        titleBar = findViewById(R.id.addressTitleBar);
        titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, not when the listener is set, so it
                // sees the bean assigned in initData.
                delAddress(addressBean.getId());
            }
        });
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        address = findViewById(R.id.address);
        defaultAddress = findViewById(R.id.defaultAddress);
        save = findViewById(R.id.save);
        // Like the delete listener, this reads the addressBean field when clicked, after
        // initListener has made sure it is not null.
        save.setOnClickListener(v -> saveAddress(addressBean));
        defaultAddress.setOnClickListener(v -> {
            // Flips isDefault between 0 and 1 and swaps the icon to match. Any value other than 0
            // counts as on, so it is reset to 0.
            if (addressBean.getIsDefault() == 0) {
                addressBean.setIsDefault(1);
                defaultAddress.setImageResource(R.mipmap.my_on_normal);
            } else {
                addressBean.setIsDefault(0);
                defaultAddress.setImageResource(R.mipmap.my_off_normal);
            }
        });
        textInputHelper = new TextInputHelper(save, false);
        textInputHelper.addViews(name, phone, address);
    }

    @Override
    protected void initData() {
        // This is null when the screen was opened through the logId launcher.
        addressBean = getIntent().getParcelableExtra("address");
        logId = getIntent().getIntExtra("logId", 0);
    }

    @Override
    protected void initListener() {
        // Relies on initData having set addressBean first. Without the new bean in the else
        // branch, the default toggle and save would dereference null.
        if (addressBean != null) {
            titleBar.setButtonText("删除");
            initView();
        } else {
            titleBar.setButtonText("");
            addressBean = new AddressBean();
        }
    }

    private void initView() {
        name.setText(addressBean.getContactName());
        phone.setText(addressBean.getContactNumber());
        address.setText(addressBean.getContactAddress());
        // Only 1 shows the "on" icon; every other value shows "off", the same rule the toggle
        // uses.
        if (addressBean.getIsDefault() == 1) {
            defaultAddress.setImageResource(R.mipmap.my_on_normal);
        } else {
            defaultAddress.setImageResource(R.mipmap.my_off_normal);
        }
    }

    /**
     * 删除地址
     */
    private void delAddress(String addressId) {
        // The dialog is dismissed in both callbacks. The screen closes only on success, and on
        // error it stays open and shows the message.
        showLoadingDialog();
        HttpRequest.getApiImpl().delAddress(addressId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        dismissLoadingDialog();
                        ToastUtils.toastS("删除成功~");
                        finish();
                    }
                });
    }

    /**
     * 设置地址
     */
    public void saveAddress(AddressBean addressBean) {
        // The three text values come from the inputs, while id and isDefault come from the bean.
        // Typed text is therefore never written back into addressBean.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("contactName", name.getText().toString());
        params.put("contactNumber", phone.getText().toString());
        params.put("contactAddress", address.getText().toString());
        params.put("id", addressBean.getId());
        params.put("isDefault", addressBean.getIsDefault());
        HttpRequest.getApiImpl().addAddress(params)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new HttpSubscriber<NetResponse>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        dismissLoadingDialog();
                        ToastUtils.toastS(e.getMessage());
                    }

                    @Override
                    public void onNext(NetResponse netResponse) {
                        dismissLoadingDialog();
                        // fillAddress reads the three inputs as soon as it is called, so it must
                        // run before the fields are cleared below. Calling it after the clearing
                        // would send empty strings.
                        if (logId != 0) {
                            fillAddress();
                        } else {
                            ToastUtils.toastS("保存成功");
                            finish();
                        }
                        // The form is reset on every successful save, whether this screen then
                        // finishes or waits for fillAddress.
                        name.setText("");
                        phone.setText("");
                        address.setText("");
                        defaultAddress.setImageResource(R.mipmap.my_off_normal);
                    }
                });
    }

    /**
     * 看是不是兑换实物奖励填入的地址
     */
    private void fillAddress() {
        // A second dialog is shown because saveAddress has just dismissed its own.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("contactName", name.getText().toString());
        params.put("contactNumber", phone.getText().toString());
        params.put("contactAddress", address.getText().toString());
        // This request is tied to the reward by logId; it does not use the address id or the
        // isDefault flag.
        params.put("logId", logId);
        HttpRequest.getApiImpl().fillAddress(params)
                .compose(RxUtils.rxSchedulerHelper())
                .compose(RxUtils.handleResult())
                .subscribe(new HttpSubscriber<Boolean>() {
                    @Override
                    protected void onError(ApiHttpException e) {
                        ToastUtils.toastS(e.getMessage());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean response) {
                        dismissLoadingDialog();
                        // The Boolean reply only chooses which toast to show.
                        if (response) {
                            ToastUtils.toastS("兑换成功");
                        } else {
                            ToastUtils.toastS("兑换失败");
                        }
                        // The screen closes on both true and false replies; only onError keeps it
                        // open.
                        finish();
                    }
                });
    }
}
