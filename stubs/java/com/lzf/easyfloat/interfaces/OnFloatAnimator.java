// Stand-in for EasyFloat: OnFloatAnimator (enter/exit animation of an activity float; null = none).
package com.lzf.easyfloat.interfaces;

public interface OnFloatAnimator {
}
