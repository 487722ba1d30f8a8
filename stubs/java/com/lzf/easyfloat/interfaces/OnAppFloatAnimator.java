// Stand-in for EasyFloat: OnAppFloatAnimator (enter/exit animation of an app float; null = none).
package com.lzf.easyfloat.interfaces;

public interface OnAppFloatAnimator {
}
