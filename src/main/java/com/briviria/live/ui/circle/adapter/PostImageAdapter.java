/*
 * Shows a post's images by URL in a list, picks each image's scale type and height from its loaded
 * size, and reports taps with the item's adapter position and URL. Glide loads each image at
 * original size, so the listener sees the image's real dimensions before it is displayed. If
 * building the request throws, the image is loaded again through GlideUtil with adjusted view
 * bounds.
 */
package com.briviria.live.ui.circle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.jasonutil.util.LogUtil;
import com.briviria.live.R;
import com.briviria.live.utils.GlideUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class PostImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    private Context mContext;
    private ListClickListener mListener;

    public PostImageAdapter(List<String> data, Context context) {
        super(R.layout.item_post_image, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView imageView = baseViewHolder.getView(R.id.image1);
        try {
            // Target.SIZE_ORIGINAL stops Glide from downscaling, so getIntrinsicWidth and
            // getIntrinsicHeight in onResourceReady give the image's own pixel size.
            Glide
                    .with(imageView)
                    .asDrawable()
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .placeholder(R.mipmap.icon_placeholder)
                    .error(R.mipmap.icon_placeholder)
                    .load(s)
                    .addListener(new RequestListener<Drawable>() {
                                     @Override
                                     public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                         // Returning false lets Glide go on and show the error
                                         // placeholder.
                                         return false;
                                     }

                                     @Override
                                     public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                         float height = resource.getIntrinsicHeight();
                                         float width = resource.getIntrinsicWidth();

                                         // Chooses one of three cases by aspect ratio. A 1200×150
                                         // image (ratio 8) is center-cropped at wrapped height. A
                                         // 300×1000 image (height ratio about 3.3) is
                                         // center-cropped to a height of the screen width minus
                                         // 20dp. Anything else, such as 800×600, is stretched with
                                         // FIT_XY at wrapped height.
                                         if (width / height >= 6) {
                                             //超宽图居中裁切，左右会有裁切
                                             imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                             imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                         } else if (height / width >= 3) {
                                             //裁剪长图
                                             imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                             imageView.getLayoutParams().height = UIUtil.getScreenWidth(mContext)
                                                     - UIUtil.dip2px(mContext, 20);
                                         } else {//原图
                                             imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                             imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                         }
                                         // Returning false leaves it to Glide to place the
                                         // drawable into the view.
                                         return false;
                                     }

                                 }
                    )
                    .into(imageView);
        } catch (Exception e) {
            // Fallback for any exception thrown while building or starting the request;
            // adjustViewBounds lets the view resize to keep the image's aspect ratio.
            LogUtil.log("圈子详情图片显示出BUG了");
            imageView.setAdjustViewBounds(true);
            GlideUtil.setImg(mContext, s, baseViewHolder.getView(R.id.image1), R.mipmap.icon_placeholder);
        }
        baseViewHolder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                // getAdapterPosition is read when the tap happens, so it gives the row's current
                // position; it can be RecyclerView.NO_POSITION (-1) while the row is being
                // removed.
                mListener.onListClick(baseViewHolder.getAdapterPosition(), s);
            }
        });
    }

    public void setListClickListener(ListClickListener listener) {
        mListener = listener;
    }

    public interface ListClickListener {
        void onListClick(int position, String path);
    }
}
