// Stand-in for Transferee: TransferConfig (pictures, indicators, loader and the thumbnails of a viewer).
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.List;

public class TransferConfig {
    private List<String> sourceUrlList = new ArrayList<>();
    private IProgressIndicator progressIndicator;
    private IIndexIndicator indexIndicator;
    private ImageLoader imageLoader;
    private boolean hideThumb = true;
    private int nowThumbnailIndex;
    private ImageView imageView;
    private RecyclerView recyclerView;
    private int imageId;

    public static Builder build() {
        return new Builder();
    }

    public List<String> getSourceUrlList() { return sourceUrlList; }
    public IProgressIndicator getProgressIndicator() { return progressIndicator; }
    public IIndexIndicator getIndexIndicator() { return indexIndicator; }
    public ImageLoader getImageLoader() { return imageLoader; }
    public boolean isHideThumb() { return hideThumb; }
    public int getNowThumbnailIndex() { return nowThumbnailIndex; }
    public void setNowThumbnailIndex(int index) { nowThumbnailIndex = index; }
    public ImageView getImageView() { return imageView; }
    public RecyclerView getRecyclerView() { return recyclerView; }
    public int getImageId() { return imageId; }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceUrlList(List<String> list) {
            config.sourceUrlList = list == null ? new ArrayList<>() : list;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder enableHideThumb(boolean hide) {
            config.hideThumb = hide;
            return this;
        }

        /** The viewer opens from this one thumbnail. */
        public TransferConfig bindImageView(ImageView imageView) {
            config.imageView = imageView;
            return config;
        }

        /** The thumbnails are the views {@code imageId} of the rows of this list. */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }

        public TransferConfig create() {
            return config;
        }
    }
}
