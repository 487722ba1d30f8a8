/*
 * Lets the user enter an amount and submit one exchange request, in the direction given by the
 * "type" argument. newInstance stores the type in the arguments, and onCreateView looks up the
 * views. lazyLoad then reads the type, sets the labels and wires the listeners, so it must run
 * after the views exist. setAssets supplies the balance that caps the input and fills it through
 * tv_all. A successful response clears the field and posts an EventBus event.
 */
package com.briviria.live.ui.myaccount;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.briviria.live.R;
import com.briviria.live.modle.NetJsonBean;
import com.briviria.live.modle.OnSuccess;
import com.briviria.live.newtwork.MyAccountInfoImpl;
import com.briviria.live.ui.fragment.AbstractLazyFragment;
import com.briviria.live.ui.myaccount.bean.VoiceRoomBean;
import com.briviria.live.utils.GsonTool;
import com.briviria.live.utils.MessageEvent;
import com.briviria.live.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The balance set through setAssets; zero means no cap is applied to the typed amount.
 */
public class ExchangeVoiceFragment extends AbstractLazyFragment{

    private TextView tv_title;
    private EditText et_input_num;
    private TextView tv_all;
    private Button btn_commit;
    private int mAssets;
    private int type;

    private final MyAccountInfoImpl mMyAccountInfoImpl = new MyAccountInfoImpl();

    /**
     * Builds the fragment with its direction code in the arguments; lazyLoad reads it back under
     * the same "type" key.
     */
    public static ExchangeVoiceFragment newInstance(int type) {
        ExchangeVoiceFragment fragment = new ExchangeVoiceFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_voice, container, false);
        tv_title = view.findViewById(R.id.tv_title);
        et_input_num = view.findViewById(R.id.et_input_num);
        tv_all = view.findViewById(R.id.tv_all);
        btn_commit = view.findViewById(R.id.btn_commit);
        return view;
    }

    @Override
    protected void lazyLoad() {

        // Type 25 selects one pair of title and button labels, and any other value selects the
        // other pair; the same value is later sent as operateType.
        type = getArguments().getInt("type");
        if (type == 25){
            tv_title.setText("转入数量");
            btn_commit.setText("确定转入");
        }else {
            tv_title.setText("转出数量");
            btn_commit.setText("确定转出");
        }


        btn_commit.setOnClickListener(v -> {
            exchangeVoiceRoomCoin();
        });
        // Copies the full balance into the field, which triggers the text watcher below.
        tv_all.setOnClickListener(v -> {
            et_input_num.setText(String.valueOf(mAssets));
        });

        et_input_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is marked selected whenever the field holds any text, even text that
                // does not parse.
                btn_commit.setSelected(s.length() > 0);
                try {
                    // Text that does not parse as an int, such as an empty field or a minus sign
                    // alone, throws and is ignored by the empty catch.
                    int num = Integer.parseInt(et_input_num.getText().toString());
                    if (mAssets != 0) {
                        // Replaces any larger amount with the balance, so with mAssets 50 a typed
                        // 120 becomes "50"; the replacement fires this watcher again, but 50 is
                        // not above 50, so it stops there.
                        if (num > mAssets) {
                            et_input_num.setText(String.valueOf(mAssets));
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Plain setter with no view update; the new value takes effect on the next edit or tv_all tap.
     */
    public void setAssets(int assets){
        mAssets = assets;
    }

    private void exchangeVoiceRoomCoin(){
        String input_num = et_input_num.getText().toString();
            try {
                int num = Integer.parseInt(input_num);
                // A parsed zero stops the request, as does text that does not parse.
                if (num == 0)
                    return;
            }catch (Exception e){
                return;
            }
            // The field is cleared only after the server reports success.
            Map<String, Object> params = new HashMap<>();
            params.put("operateType",type);
            // The amount is sent as the typed string rather than the parsed int, so "007" passes
            // the check as 7 but is sent as "007".
            params.put("amount", input_num);
            mMyAccountInfoImpl.exchangeVoiceRoomCoin(params, new OnSuccess(getActivity(), new OnSuccess.OnSuccessListener() {
                @Override
                public void onSuccess(String result) {
                    NetJsonBean<VoiceRoomBean> bean = GsonTool.json2Bean(result, new TypeToken<NetJsonBean<VoiceRoomBean>>() {
                    }.getType());
                    if (bean.isSuccess()) {
                        et_input_num.setText("");
                        ToastUtils.show(getActivity(),bean.getMsg());
                        // Event code 501 goes to any EventBus subscriber so other screens can
                        // react to the completed exchange.
                        EventBus.getDefault().post(new MessageEvent(501));
                    } else {
                        ToastUtils.show(getActivity(),bean.getMsg());
                    }
                }

                @Override
                public void onFault(String errorCode) {
                    // The error code string from the network layer is shown directly as the toast
                    // text.
                    ToastUtils.show(getActivity(),errorCode);
                }
            }));


    }
}
