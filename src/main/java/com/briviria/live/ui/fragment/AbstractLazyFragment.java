/*
 * Base fragment for lazy loading: lazyLoad runs from onVisible only once the fragment is both
 * prepared, meaning its activity was created, and has been shown to the user, whichever happens
 * last.
 */
package com.briviria.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class AbstractLazyFragment extends Fragment {


    protected boolean isVisible = false;
    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected abstract void lazyLoad();

    protected boolean isPrepared = false;

    protected void onInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is set once and not reset here, so later true hints do not call onVisible
        // again; every other call goes to onInvisible.
        if (this.getUserVisibleHint() && (!isVisible)) {
            isVisible = true;
            onVisible();

        } else {
            onInvisible();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set before onVisible so that a fragment already marked visible loads as soon as its
        // activity exists; a recreated view loads again.
        isPrepared = true;
        onVisible();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 懒加载数据
     */
    protected void onVisible() {
        if (isPrepared && isVisible) {
            lazyLoad();
        }


    }

    public boolean getIsVisible() {
        return isPrepared && isVisible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that nothing loads against a destroyed view until onActivityCreated runs
        // again.
        isPrepared = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
