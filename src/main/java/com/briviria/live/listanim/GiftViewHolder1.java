/*
 * Swaps only the layout, which must hold the four ids onCreateView looks up.
 */
package com.briviria.live.listanim;

import com.briviria.live.R;

/**
 * 横屏礼物条：内容与 GiftViewHolder 相同，布局更紧凑。
 */
public class GiftViewHolder1 extends GiftViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_gift_anim_h;
    }
}
