/*
 * Measures SpaceItemDecoration on a real RecyclerView grid rather than calling it directly. layout
 * builds a three-column grid of six 50 px items, lays it out 330 px wide, and reads back the
 * insets the GridLayoutManager recorded for each child. The two tests compare those insets without
 * and with edge spacing.
 */
package com.briviria.live.ui.activity.person.itemhelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The photo grid of a new post (three columns, 15 dp apart: 30 px on the device's xhdpi screen): gaps are even between columns and rows. */
@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    /** Lays six items out in a grid and returns [left, top, right, bottom] decoration of each. */
    private int[][] layout(boolean includeEdge) {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        grid.setLayoutManager(manager);
        // The spacing is given as 15 dp. At xhdpi that is 30 px, the unit every expected inset
        // uses.
        grid.addItemDecoration(new SpaceItemDecoration(context, 3, 15, includeEdge));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 6;
            }
        });
        // Measuring and laying out by hand at 330 by 1000 px gives room for both rows, so all six
        // children are attached and findViewByPosition finds each one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 330, 1000);
        int[][] result = new int[6][];
        for (int i = 0; i < 6; i++) {
            View child = manager.findViewByPosition(i);
            result[i] = new int[]{manager.getLeftDecorationWidth(child), manager.getTopDecorationHeight(child),
                    manager.getRightDecorationWidth(child), manager.getBottomDecorationHeight(child)};
        }
        return result;
    }

    @Test
    public void innerGapsOnlyWithoutEdges() {
        int[][] d = layout(false);
        // Without edges the two 30 px column gaps are split so each column gives up 20 px: column
        // 0 has right 20, column 1 has left 10 and right 10, and column 2 has left 20. Only the
        // second row gets a 30 px top.
        assertEquals("[0, 0, 20, 0]", java.util.Arrays.toString(d[0]));
        assertEquals("[10, 0, 10, 0]", java.util.Arrays.toString(d[1]));
        assertEquals("[20, 30, 0, 0]", java.util.Arrays.toString(d[5]));
    }

    @Test
    public void edgesAsWideAsInnerGaps() {
        int[][] d = layout(true);
        // With edges each column carries 40 px (four 30 px gaps over three columns). Column 0 has
        // left 30 and right 10, and column 2 has left 10 and right 30, so the outer margins match
        // the inner gap. Every item gets bottom 30, and only the first row gets top 30.
        assertEquals("[30, 30, 10, 30]", java.util.Arrays.toString(d[0]));
        assertEquals("[10, 0, 30, 30]", java.util.Arrays.toString(d[5]));
    }
}
