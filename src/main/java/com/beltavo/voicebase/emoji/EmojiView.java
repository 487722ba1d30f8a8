/*
 * Grid of emoticon images, seven per row, built in code from EmoticonUtil.getEmoticonList() when
 * the view is constructed. Each cell is an ImageView whose picture is found by using the
 * emoticon's id as a mipmap resource name. A tap hands that Emoticon to the listener set through
 * setEmojiViewListener.
 */
package com.beltavo.voicebase.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltavo.voicebase.utils.SizeUtils;

import java.util.List;

/**
 * 表情面板：7 列表情，点击回调 EmojiViewListener
 */
public class EmojiView extends RecyclerView {

    public interface EmojiViewListener {
        void onEmojiClick(Emoticon emoticon);
    }

    private EmojiViewListener emojiViewListener;

    public EmojiView(@NonNull Context context) {
        this(context, null);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 7));
        setAdapter(new EmojiAdapter(EmoticonUtil.getEmoticonList()));
    }

    public void setEmojiViewListener(EmojiViewListener emojiViewListener) {
        this.emojiViewListener = emojiViewListener;
    }

    private class EmojiAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<Emoticon> list;

        EmojiAdapter(List<Emoticon> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // Cells are 44 dp tall with 8 dp padding on every side; on a 3x density screen that
            // gives 132 px height and 24 px padding.
            int padding = SizeUtils.dp2px(8);
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44)));
            // The empty anonymous subclass exists because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Emoticon emoticon = list.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            Context context = imageView.getContext();
            // The resource is looked up by name at run time, so an emoticon id must match a mipmap
            // in this package; getIdentifier returns 0 when none does.
            int resId = context.getResources().getIdentifier(emoticon.getId(), "mipmap", context.getPackageName());
            imageView.setImageResource(resId);
            imageView.setOnClickListener(v -> {
                // The listener is read at tap time, so a listener set after binding still receives
                // clicks.
                if (emojiViewListener != null) {
                    emojiViewListener.onEmojiClick(emoticon);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
