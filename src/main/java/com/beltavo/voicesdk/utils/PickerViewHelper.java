/*
 * Builds a one-level bottom options picker over a list of QuestionsType items, styles it through
 * the builder chain, then adjusts two views inside the built picker before filling and showing it.
 * The selection reaches the caller only through the listener passed in, and the returned picker is
 * already visible.
 */
package com.beltavo.voicesdk.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.beltavo.voicesdk.R;
import com.beltavo.voicesdk.model.QuestionsType;

import java.util.List;

public class PickerViewHelper {

    /**
     * 选择带选项
     * @param mContext
     * @param title
     * @param optionsItems
     * @param onOptionsSelectListener
     */
    public static OptionsPickerView<QuestionsType> showOptionPicker(Context mContext, String title, List<QuestionsType> optionsItems, OnOptionsSelectListener onOptionsSelectListener) {
        // The listener is handed to the builder, so it is the only place a confirmed choice is
        // reported; the first item is preselected.
        OptionsPickerView<QuestionsType> build = new OptionsPickerBuilder(mContext, onOptionsSelectListener)
                .setTitleText(title)//设置标题
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleSize(16)//设置标题字体大小
                .setSubCalSize(14)//确定和取消文字大小
                .setTitleColor(Color.parseColor("#383838"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#F8535D"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#F8535D"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFFFFF"))//标题背景颜色
                .setBgColor(Color.parseColor("#FFFFFF"))//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .setTextColorCenter(Color.parseColor("#262626"))//设置选中文本的颜色
                .setLineSpacingMultiplier(1.8f)//行距
                .setDividerColor(Color.parseColor("#F3F4F5"))//设置分割线的颜色
                .setSelectOptions(0)//设置默认选中项
                .build();
        /*实现上述样式*/
        View top_bar = build.findViewById(R.id.rv_topbar);
        // These lookups work only after build(), because the picker's layout, including the top
        // bar and cancel button, exists only from then on.
        top_bar.setBackgroundResource(R.drawable.option_picker_bg_vs);
        View canCelBtn = build.findViewById(R.id.btnCancel);
        // INVISIBLE rather than GONE keeps the cancel button's space in the layout, so only the
        // confirm button can close the picker with a choice.
        canCelBtn.setVisibility(View.INVISIBLE);

        build.setPicker(optionsItems);//一级选择器
        build.show();
        return build;
    }


}
