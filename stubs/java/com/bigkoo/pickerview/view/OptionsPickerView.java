// Stand-in for Android-PickerView: OptionsPickerView (one to three linked wheels of options).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wv1;
    private final WheelView wv2;
    private final WheelView wv3;
    private List<T> items1 = new ArrayList<>();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, PickerOptions options) {
        super(context, options);
        initViews("optionspicker");
        wv1 = new WheelView(context);
        wv2 = new WheelView(context);
        wv3 = new WheelView(context);
        for (WheelView w : new WheelView[]{wv1, wv2, wv3}) {
            w.setCyclic(options.cyclic);
            wheelsContainer.addView(w, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        wv1.setOnItemSelectedListener(index -> refill2(0));
        wv2.setOnItemSelectedListener(index -> refill3(0));
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items == null ? new ArrayList<>() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wv1.setAdapter(new ArrayWheelAdapter<>(items1));
        wv1.setCurrentItem(mPickerOptions.option1);
        wv2.setVisibility(items2 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        wv3.setVisibility(items3 == null ? android.view.View.GONE : android.view.View.VISIBLE);
        refill2(mPickerOptions.option2);
        wv3.setCurrentItem(mPickerOptions.option3);
    }

    private void refill2(int select) {
        if (items2 == null) return;
        int i1 = wv1.getCurrentItem();
        List<T> level2 = i1 < items2.size() ? items2.get(i1) : new ArrayList<>();
        wv2.setAdapter(new ArrayWheelAdapter<>(level2));
        wv2.setCurrentItem(select);
        refill3(mPickerOptions.isRestoreItem ? 0 : wv3.getCurrentItem());
    }

    private void refill3(int select) {
        if (items3 == null) return;
        int i1 = wv1.getCurrentItem();
        int i2 = wv2.getCurrentItem();
        List<T> level3 = new ArrayList<>();
        if (i1 < items3.size() && i2 < items3.get(i1).size()) level3 = items3.get(i1).get(i2);
        wv3.setAdapter(new ArrayWheelAdapter<>(level3));
        wv3.setCurrentItem(select);
    }

    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        wv1.setCurrentItem(option1);
        refill2(0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        mPickerOptions.option3 = option3;
        wv1.setCurrentItem(option1);
        refill2(option2);
        wv3.setCurrentItem(option3);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wv1.getCurrentItem(),
                    items2 == null ? 0 : wv2.getCurrentItem(), items3 == null ? 0 : wv3.getCurrentItem(), clickView);
        }
    }

    @Override
    public OptionsPickerView<T> setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }
}
