/*
 * Callback for when a fragment's combined visibility switches between shown and hidden.
 */
package com.lk.superclub.base;

public interface OnFragmentVisibilityChangedListener {
    void onFragmentVisibilityChanged(boolean visible);

}
