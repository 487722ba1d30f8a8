// Stand-in for the app maker's library "bear": INABarrageView (area where barrage items fly across).
package com.sunsta.bear.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sunsta.bear.model.adapter.BarrageDataAdapter;

public class INABarrageView extends FrameLayout {

    private BarrageDataAdapter adapter;

    public INABarrageView(Context context) {
        this(context, null);
    }

    public INABarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageDataAdapter obtainBarrageAdapter() {
        return obtainBarrageAdapter(getContext());
    }

    public BarrageDataAdapter obtainBarrageAdapter(Context context) {
        if (adapter == null) adapter = new BarrageDataAdapter(context, this);
        return adapter;
    }

    /** Removes every item on screen and every item still waiting. */
    public void clear() {
        if (adapter != null) adapter.clear();
        removeAllViews();
    }
}
