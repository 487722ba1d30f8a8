/*
 * Displays a list of Gift items, one item_gift_3 row each, and reports taps to an optional
 * ClickInterface. onBindViewHolder takes each gift by position from the list given to the
 * constructor. It pushes the gift's name, selection state, count, image and price into
 * ViewHolderGift setters. It then shows or hides the more and level badges from the gift's type
 * and grade strings. The list is held by reference, so changes to it show only after a matching
 * notify call on the adapter.
 */
package com.briviria.live.ui.livechatroom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.briviria.live.R;
import com.briviria.live.ui.chatroom.Gift;
import com.briviria.live.utils.NumberUtils;

import java.util.List;

/**
 * 礼物列表适配器
 */

public class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Gift> mGift;
    private Context mContext;
    /**
     * Null until setOnclick is called; taps are ignored while it is null.
     */
    private GiftAdapter.ClickInterface clickInterface;


    public void setOnclick(final GiftAdapter.ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public interface ClickInterface {
        public void onItemClick(View view, int i, Gift gift);
    }

    /**
     * The list must not be null, because getItemCount and binding read it directly.
     */
    public GiftAdapter(Context context, List<Gift> gift) {
        mGift = gift;
        mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_3, viewGroup, false);
        return new ViewHolderGift(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates ViewHolderGift.
        ViewHolderGift viewHolderGift = (ViewHolderGift) holder;
        final Gift gift = mGift.get(position);
        viewHolderGift.setTv_1(gift.getGiftName());
        viewHolderGift.setRl_main(gift.isGiftSelect());
        viewHolderGift.setTv_3(gift.getGiftTotal());
        viewHolderGift.setIv_1(gift.getGiftImg());
        viewHolderGift.setTv_2(gift.getGiftPrice());

        // A new listener is set on every bind; position and gift are the values captured at that
        // bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("onBindViewHolder", position + "--" + gift.getGiftID());
                if (clickInterface != null) {
                    clickInterface.onItemClick(v, position, gift);
                }
            }
        });


        // Only type "3" shows tv_more; a null, empty or other type hides it.
        String type = mGift.get(position).getType();
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("3")) {
                viewHolderGift.tv_more.setVisibility(View.VISIBLE);
            } else {
                viewHolderGift.tv_more.setVisibility(View.GONE);
            }
        } else {
            viewHolderGift.tv_more.setVisibility(View.GONE);
        }

        // Grades "0" and "1" hide the badge, as does an empty value; any other value is shown with
        // 级 appended, so "5" becomes "5级".
        String need_grade = mGift.get(position).getNeed_grade();
        if (!TextUtils.isEmpty(need_grade)) {
            if (need_grade.equals("1") || need_grade.equals("0")) {
                viewHolderGift.tv_level.setVisibility(View.GONE);
            } else {
                viewHolderGift.tv_level.setVisibility(View.VISIBLE);
                viewHolderGift.tv_level.setText(need_grade + "级");
            }
        } else {
            viewHolderGift.tv_level.setVisibility(View.GONE);
        }

        // fans_grade follows the same rule on tv_level_1.
        String fans_grade = mGift.get(position).getFans_grade();
        if (!TextUtils.isEmpty(fans_grade)) {
            if (fans_grade.equals("1") || fans_grade.equals("0")) {
                viewHolderGift.tv_level_1.setVisibility(View.GONE);
            } else {
                viewHolderGift.tv_level_1.setVisibility(View.VISIBLE);
                viewHolderGift.tv_level_1.setText(fans_grade + "级");
            }
        } else {
            viewHolderGift.tv_level_1.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mGift.size();
    }

    /**
     * Looks up the row's child views once, so each bind only sets their content.
     */
    public class ViewHolderGift extends RecyclerView.ViewHolder {
        private RelativeLayout rl_main;
        private TextView tv_1, tv_2, tv_3, tv_more, tv_level, tv_level_1;
        private ImageView iv_1, iv_2;

        public ViewHolderGift(@NonNull View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_3 = itemView.findViewById(R.id.tv_3);
            tv_more = itemView.findViewById(R.id.tv_more);
            tv_level = itemView.findViewById(R.id.tv_level);
            tv_level_1 = itemView.findViewById(R.id.tv_level_1);

        }

        /**
         * Both branches set the iv_1 background and both text colors, so a recycled holder never
         * keeps the previous gift's selection look. #00000000 parses to a fully transparent
         * background.
         */
        public void setRl_main(boolean giftSelect) {
            if (giftSelect) {
                iv_1.setBackgroundResource(R.drawable.rect_rounded_border_1);
                tv_1.setTextColor(Color.parseColor("#00BD7E"));
                tv_2.setTextColor(Color.parseColor("#00BD7E"));
            } else {
                iv_1.setBackgroundColor(Color.parseColor("#00000000"));
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        /**
         * A count of 0 or less hides tv_3 and resets its text to "1" while hidden.
         */
        public void setTv_3(int pro) {
            if (pro > 0) {
                tv_3.setVisibility(View.VISIBLE);
                tv_3.setText("" + pro);
            } else {
                tv_3.setVisibility(View.GONE);
                tv_3.setText("1");
            }
        }

        /**
         * A null url only sets the default icon as background. Any image or pending load from an
         * earlier bind is cleared.
         */
        public void setIv_1(String url) {
            if (url == null) {
                Glide.with(mContext).clear(iv_1);
                iv_1.setBackgroundResource(R.mipmap.chat_default_icon);
            } else {
                // Corners are rounded with a radius of 15 px and the image is requested at 300 by
                // 300. The default icon is used while loading, on error and for a null model.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(15)).override(300, 300);
                Glide.with(mContext).load(url)
                        .apply(options).error(R.mipmap.chat_default_icon)
                        .placeholder(R.mipmap.chat_default_icon)
                        .fallback(R.mipmap.chat_default_icon)
                        .into(iv_1);
            }
        }


        public void setTv_1(String title) {
            // A null name leaves the previous text in place, which a recycled holder may still be
            // showing.
            if (title == null) return;
            tv_1.setText(title);
        }

        public void setTv_2(String price) {
            if (price == null) return;
            // price must be a whole-number string: Long.parseLong throws NumberFormatException on
            // anything else, including an empty string, and that aborts the bind.
            tv_2.setText(NumberUtils.formatNumber(Long.parseLong(price),"w"));
        }

        public void setTv_More(String title) {
            if (title == null) return;
            tv_more.setText(title);
        }


    }

}
