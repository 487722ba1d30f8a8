/*
 * Lets the user pick between two stored environment settings and applies the choice at once. init
 * shows the saved choice and then listens for changes. Each change writes the number to
 * preferences and reinitialises the host constants, the Retrofit client and the UrlManager network
 * type. The confirm button ends the process.
 */
package com.briviria.live.ui.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beltavo.voicebase.manage.UrlManager;
import com.briviria.live.R;
import com.briviria.live.base.BaseActivity;
import com.briviria.live.base.MyApp;
import com.briviria.live.constant.SpCons;
import com.briviria.live.modle.RetrofitHelper;
import com.briviria.live.utils.Constants;

public class TestToolsActivity extends BaseActivity {

    /**
     * Package-private so TestToolsActivity$$ViewInjector in the same package can assign them.
     */
    ImageView backBtn;
    TextView titleText;
    RadioButton radioButton1;
    RadioButton radioButton2;
    RadioGroup radioGroup;
    Button confirmButton;

    @Override
    protected void init() {
        titleText.setText("环境选择");
        // A missing preference defaults to 1 and checks the first button; any value other than 1
        // or 2 leaves neither button checked.
        int enviType= SpCons.getInt(this,"SYSTEM_ENVIRONMENT",1);
        switch (enviType){
            case 1:
                radioButton1.setChecked(true);
                break;
            case 2:
                radioButton2.setChecked(true);
                break;
                default:
                    break;

        }

        // The listener is attached after the initial check, so restoring the saved choice does not
        // rewrite preferences or reinitialise anything.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (radioGroup.getCheckedRadioButtonId()){
                    case R.id.radioButton1:
                        SpCons.setInt(MyApp.getInstance(),"SYSTEM_ENVIRONMENT",1);
                        Constants.initHost();
                        RetrofitHelper.getInstance().init();
                        // Choice 1 is stored as 1 but sets network type 3, while choice 2 uses 2
                        // for both.
                        UrlManager.setNetworkType(3);
                        break;
                    case R.id.radioButton2:
                        SpCons.setInt(MyApp.getInstance(),"SYSTEM_ENVIRONMENT",2);
                        Constants.initHost();
                        RetrofitHelper.getInstance().init();
                        UrlManager.setNetworkType(2);
                        break;


                }
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.confirm_button:
                // Ends the whole process, not only this activity.
                System.exit(0);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_tool;
    }
}
