/*
 * Inflates R.layout.fragment_alidd for the container without attaching it, and adds no behaviour
 * of its own.
 */
package com.briviria.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.briviria.live.R;

public class Fragment2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return   inflater.inflate(R.layout.fragment_alidd,container,false);
    }
}
