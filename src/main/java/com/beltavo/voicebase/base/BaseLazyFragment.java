/*
 * Runs lazyInitData at the first onResume while not hidden, and again after the view is recreated,
 * since onDestroyView clears the flag.
 */
package com.beltavo.voicebase.base;

/**
 * 懒加载Fragment：第一次可见(onResume)时调用 lazyInitData()
 */
public abstract class BaseLazyFragment extends BaseFragment {

    private boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            lazyInitData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    protected abstract void lazyInitData();
}
