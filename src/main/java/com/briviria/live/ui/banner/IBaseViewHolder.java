/*
 * Contract to create a holder per view type and bind one item to it.
 */
package com.briviria.live.ui.banner;

import android.view.ViewGroup;

public interface IBaseViewHolder<T,VH>{
    VH onCreateHolder(ViewGroup parent, int viewType);
    void onBindView(VH holder, T data, int position, int pageSize,int viewType);
}
