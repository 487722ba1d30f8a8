/*
 * One page of followed-feed entries plus an int next-page marker. Each AttentionInfoListBean
 * carries either a post or an anchor plan and implements MultiItemEntity, so a multi-type list
 * adapter can ask each row which view type to use.
 */
package com.briviria.live.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FollowBean {
    private List<AttentionInfoListBean> attentionInfoList;
    private int hasNextMark;

    public List<AttentionInfoListBean> getAttentionInfoList() {
        return attentionInfoList;
    }

    public void setAttentionInfoList(List<AttentionInfoListBean> attentionInfoList) {
        this.attentionInfoList = attentionInfoList;
    }

    public int getHasNextMark() {
        return hasNextMark;
    }

    public void setHasNextMark(int hasNextMark) {
        this.hasNextMark = hasNextMark;
    }

    /**
     * Not static, so each instance is tied to an enclosing FollowBean and cannot be created
     * without one.
     */
    public class AttentionInfoListBean implements MultiItemEntity {
        private int infoType;
        private PostInfoList postInfo;
        private PlanCollectInfoBean anchorPlanInfo;
        /**
         * Caches the last value computed by getItemType; no setter writes it, so it starts at 0.
         */
        private int viewItemType;

        public int getInfoType() {
            return infoType;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public PostInfoList getPostInfo() {
            return postInfo;
        }

        public void setPostInfo(PostInfoList postInfo) {
            this.postInfo = postInfo;
        }

        public PlanCollectInfoBean getAnchorPlanInfo() {
            return anchorPlanInfo;
        }

        public void setAnchorPlanInfo(PlanCollectInfoBean anchorPlanInfo) {
            this.anchorPlanInfo = anchorPlanInfo;
        }

        /**
         * For infoType 1 the result comes from the post's own getItemType, or 0 if there is no
         * post; for infoType 2 it is always 7. For any other infoType nothing is assigned, so the
         * method returns the cached viewItemType, which is 0 on a new object. For example,
         * infoType 2 gives 7, while infoType 1 with a null postInfo gives 0 and leaves the cache
         * as it was.
         */
        @Override
        public int getItemType() {
            if (infoType == 1) {
                if (getPostInfo() == null) {
                    return 0;
                }
                viewItemType = getPostInfo().getItemType();
            } else if (infoType == 2) {
                viewItemType = 7;
            }
            return viewItemType;
        }
    }
}
