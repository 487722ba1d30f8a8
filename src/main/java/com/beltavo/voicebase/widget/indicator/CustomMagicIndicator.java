/*
 * Shows a row of tab titles bound to a ViewPager, with a rounded line under the selected tab and
 * titles that shrink and change colour as the page changes. init reads colours, text sizes, adjust
 * mode and line size from XML attributes, and two setters can add per-tab colour arrays.
 * initIndicator stores the titles and pager, wraps the shared adapter in a CommonNavigator, and
 * binds this indicator to the pager. The adapter reads the fields whenever it builds a title or
 * line view.
 */
package com.beltavo.voicebase.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.viewpager.widget.ViewPager;

import com.beltavo.voicebase.R;
import com.beltavo.voicebase.utils.SizeUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CustomMagicIndicator extends MagicIndicator {
    /**
     * Kept from init and used to create the CommonNavigator.
     */
    private Context context;
    private ViewPager viewPager;
    private List<String> titles;

    /**
     * Read as ints where -1 means opaque white (0xFFFFFFFF), the value used when an attribute is
     * absent.
     */
    private int select_text_color, def_text_color;
    /**
     * When non-null, these override the single colours and are indexed by tab position, so they
     * need an entry for every title.
     */
    private int[] select_text_colors, def_text_colors;
    /**
     * Pixel sizes; the selected size sets the text size, and the default size only sets how far
     * unselected titles shrink.
     */
    private float def_text_size, select_text_size;
    private boolean isAdjustMode;
    /**
     * Half of this is used as the corner radius, so the line ends are fully rounded.
     */
    private float indicatorHeight;
    private float indicatorWidth;
    private int indicatorColor;

    CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {

        @Override
        public int getCount() {
            //return 0返回空的指示器
            return titles == null ? 0 : titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            // Each title is drawn at the selected size and scaled down when not selected, so its
            // text is never enlarged.
            ScaleTransitionPagerTitleView textPagerTitleView = new ScaleTransitionPagerTitleView(context);
            // With a default size at or above the selected size, the scale stays at 1. This also
            // avoids dividing by a selected size of zero.
            if (def_text_size >= select_text_size){
                textPagerTitleView.setMinScale(1f);
            }else {
                // For example, 14 px default and 18 px selected gives a minimum scale of about
                // 0.78.
                textPagerTitleView.setMinScale(def_text_size / select_text_size);
            }
            textPagerTitleView.setText(titles.get(index));
            textPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, select_text_size);
            textPagerTitleView.setNormalColor(def_text_colors == null ? def_text_color : def_text_colors[index]);
            textPagerTitleView.setSelectedColor(select_text_colors == null ? select_text_color : select_text_colors[index]);
            // The captured index picks the page, and clicks are ignored while this view is
            // disabled.
            textPagerTitleView.setOnClickListener(view -> {
                if (isEnabled())
                    viewPager.setCurrentItem(index);
            });
            return textPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // In MODE_EXACTLY the line uses the fixed indicatorWidth rather than the width of its
            // title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setYOffset(UIUtil.dip2px(context, 4));
            indicator.setRoundRadius(indicatorHeight / 2);
            indicator.setLineHeight(indicatorHeight);
            indicator.setLineWidth(indicatorWidth);
            indicator.setColors(indicatorColor);
            return indicator;
        }

        @Override
        public float getTitleWeight(Context context, int index) {
            return super.getTitleWeight(context, index);
        }
    };

    /**
     * With no attributes, init returns early, so colours, sizes, line size and adjust mode stay
     * zero or false.
     */
    public CustomMagicIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CustomMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs == null) return;
        // The TypedArray is recycled once every value has been read.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CustomMagicIndicator);
        def_text_color = array.getColor(R.styleable.CustomMagicIndicator_cmi_def_text_color, -1);
        select_text_color = array.getColor(R.styleable.CustomMagicIndicator_cmi_select_text_color, -1);
        // Both text sizes default to 18 sp converted to pixels.
        def_text_size = array.getDimension(R.styleable.CustomMagicIndicator_cmi_def_text_size, SizeUtils.sp2px(18));
        select_text_size = array.getDimension(R.styleable.CustomMagicIndicator_cmi_select_text_size, SizeUtils.sp2px(18));
        isAdjustMode = array.getBoolean(R.styleable.CustomMagicIndicator_cmi_is_adjust_mode, true);


        indicatorColor = array.getColor(R.styleable.CustomMagicIndicator_cmi_indicator_color, -1);
        // The line defaults to 10 dp wide and 4 dp high.
        indicatorWidth = array.getDimension(R.styleable.CustomMagicIndicator_cmi_indicator_width, SizeUtils.dp2px(10));
        indicatorHeight = array.getDimension(R.styleable.CustomMagicIndicator_cmi_indicator_height, SizeUtils.dp2px(4));

        array.recycle();
    }

    public void setDefTextColors(int[] def_text_colors) {
        this.def_text_colors = def_text_colors;
    }

    public void setSelectTextColors(int[] select_text_colors) {
        this.select_text_colors = select_text_colors;
    }

    /**
     * Builds a new navigator on each call; the titles list is kept by reference and read by index.
     */
    public void initIndicator(List<String> titles, ViewPager viewPager) {
        this.titles = titles;
        this.viewPager = viewPager;

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(isAdjustMode);
        commonNavigator.setAdapter(adapter);

        setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to this indicator, which drives the
        // line and title transitions.
        ViewPagerHelper.bind(CustomMagicIndicator.this, viewPager);
    }
}
