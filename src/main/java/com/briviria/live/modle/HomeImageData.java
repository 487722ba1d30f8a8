/*
 * Data holder for one home-page image post: a list of ImageItem pictures plus counters, a title,
 * an int display type and a liked flag. The outer class and ImageItem only store and return
 * values. ImageItem must stay Serializable so the images list can be serialized with its owner.
 */
package com.briviria.live.modle;

import java.io.Serializable;
import java.util.List;

public class HomeImageData implements Serializable {

    /**
     * Returned and set by reference, with no copy and no null check.
     */
    private List<ImageItem> images;
    /**
     * A String kept apart from images, so nothing here keeps it equal to images.size().
     */
    private String photoNum;
    /**
     * Counters are mixed types: commentTotal and likeNumTotal are int, viewNumTotal is a String,
     * so only the first two can be used as numbers directly.
     */
    private int commentTotal;
    /**
     * A long here, while ImageItem.id is a String; the two ids are separate values.
     */
    private long id;
    private String title;
    private int likeNumTotal;
    private int showType;
    private String viewNumTotal;
    /**
     * false until set.
     */
    private boolean liked;

    public List<ImageItem> getImages() {
        return images;
    }

    public void setImages(List<ImageItem> images) {
        this.images = images;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLikeNumTotal() {
        return likeNumTotal;
    }

    public void setLikeNumTotal(int likeNumTotal) {
        this.likeNumTotal = likeNumTotal;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getViewNumTotal() {
        return viewNumTotal;
    }

    public void setViewNumTotal(String viewNumTotal) {
        this.viewNumTotal = viewNumTotal;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public static class ImageItem implements Serializable {

        private String imageUrl;
        private String id;
        private String imageDesc;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageDesc() {
            return imageDesc;
        }

        public void setImageDesc(String imageDesc) {
            this.imageDesc = imageDesc;
        }
    }
}
