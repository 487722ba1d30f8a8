/*
 * A dialog fragment that shows the lineup layout as a right-hand panel half the screen wide, with
 * the fragments given through setFragments as tabbed pages in a ViewPager2. onCreateDialog builds
 * and sizes the window, then initViewPager binds the pager to the stored list; createFragment
 * reads that list when the pager first needs each page, so setFragments has to fill it before
 * then. The window hides the system bars, uses a transparent background and a slide-in animation
 * style, and any configuration change dismisses the dialog rather than rebuilding it.
 */
package com.briviria.live.ui.liveplayer.choice;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.briviria.live.R;

import java.util.ArrayList;
import java.util.List;

public class LineupViewDialog extends DialogFragment {
    private Context context;
    private View view;
    private Dialog dialog;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Owned list; setFragments replaces its contents rather than the reference, so the adapter
     * always reads this same object.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the Dialog becomes the container through setContentView.
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_lineup, null);
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Sets immersive flags on the dialog's decor view so the system bars stay hidden while the
        // panel is open.
        hideSystemUI(dialogWindow);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        lp.gravity = Gravity.RIGHT;
        // Half the display width in pixels: on a 1080-pixel-wide screen the panel is 540 pixels
        // wide, docked right by the gravity above.
        lp.width = (int) (d.widthPixels * 0.5);
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.RightEnterAnimation);

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        initViewPager();
        return dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissing avoids keeping a width that was computed for the old screen size.
        dismiss();
    }

    public void setFragments(List<Fragment> fragments) {
        // Clearing and then adding keeps the list the adapter reads, so pages not yet created see
        // the new entries.
        this.fragments.clear();
        this.fragments.addAll(fragments);
    }

    //============================================================= ViewPager

    private void initViewPager() {
        // Cleared first so a second onCreateDialog on the same instance does not double the
        // titles.
        titles.clear();
        titles.add("\u9635\u5bb9");
        titles.add("\u5bf9\u9635\u6570\u636e");
        // A limit of 2 keeps up to two pages on each side alive, which with two tabs means both
        // stay created once built.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // The page count comes from titles, so fragments must hold at least two entries,
                // or createFragment throws IndexOutOfBoundsException.
                return titles.size();
            }

            @Override
            public Fragment createFragment(int position) {
                // Returns the caller's own instance at that position; the adapter, built with this
                // fragment, hosts it in this dialog's child fragment manager.
                return fragments.get(position);
            }
        });
        // The mediator creates one tab per adapter item, labels each from titles, and keeps tab
        // and page selection in step once attach is called.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(titles.get(position));
        }).attach();

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //============================================================= TabLayout
    private void updateTabTextView(TabLayout.Tab tab, boolean selected) {
        // Same tab-view walk as in LineupView: child 0 of the TabLayout is the tab strip, and
        // child 1 of each tab view is cast to its label.
        if(selected){
            ((TextView)((LinearLayout) ((LinearLayout)tabLayout.getChildAt(0))
                    .getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            ((TextView)((LinearLayout) ((LinearLayout)tabLayout.getChildAt(0))
                    .getChildAt(tab.getPosition())).getChildAt(1)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }


    private void hideSystemUI(Window window) {
        // IMMERSIVE_STICKY exists only from KITKAT on, so older versions skip the block and keep
        // their bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Set the IMMERSIVE_STICKY flag.
            // Set the content to appear under the system bars so that the content
            // doesn't resize when the system bars hide and show.
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            // Flags are ORed onto the current visibility, so bits already set elsewhere are kept.
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide nav bar
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN; // hide status bar
            // Sticky immersive mode lets a swipe show the bars briefly; they then hide again
            // without these flags being cleared.
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }
}
