/*
 * Inflates the moments tab layout and binds it through ButterKnife, releasing the bindings when
 * its view is destroyed.
 */
package com.briviria.live.ui.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.briviria.live.R;

public class HomeMomentsFragment extends Fragment{

    private View view;

    public static HomeMomentsFragment newInstance() {
        return new HomeMomentsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home_moments, container, false);
        // Binds annotated views in this fragment from the freshly inflated root.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with inject in onCreateView, clearing bound view fields so they do not outlive the
        // view.
        ButterKnife.reset(this);
    }
}
