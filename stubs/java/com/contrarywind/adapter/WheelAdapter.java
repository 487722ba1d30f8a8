// Stand-in for Android-PickerView's wheelview: WheelAdapter (items of a WheelView).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
