/*
 * Wraps a paged room listing: a status code and message around a data block with page and total
 * counts and a list of room entries. Each entry has a room id and name, a nickname, a type name,
 * an image, a popularity number and a list of UserBaseBean users. Nothing is computed or validated
 * here, so the counts agree with the list sizes only if the source made them agree.
 */
package com.lk.superclub.model;

import java.util.List;

/**
 * 语音房列表，videoUsers 为已上麦的用户
 */
public class RoomLiveBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * pageCount and totalCount use different names from the totalPage and totalNum of the
         * other paged beans here, so shared paging code must map them explicitly.
         */
        private int pageCount;
        private int totalCount;
        /**
         * Null until set; an empty page should be handled whether it arrives as null or as an
         * empty list.
         */
        private List<ResultsDataBean> resultsData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ResultsDataBean> getResultsData() {
            return resultsData;
        }

        public void setResultsData(List<ResultsDataBean> resultsData) {
            this.resultsData = resultsData;
        }

        public static class ResultsDataBean {
            private String roomId;
            private String roomName;
            private String nickname;
            private String typeName;
            private String videoImage;
            /**
             * An int that is 0 until set, so a room whose popularity was never filled in looks the
             * same as one with none.
             */
            private int popularity;
            /**
             * Uses the same UserBaseBean type as RoomManageBean, so a change to that type affects
             * both listings; it is null until set.
             */
            private List<UserBaseBean> videoUsers;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getVideoImage() {
                return videoImage;
            }

            public void setVideoImage(String videoImage) {
                this.videoImage = videoImage;
            }

            public int getPopularity() {
                return popularity;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public List<UserBaseBean> getVideoUsers() {
                return videoUsers;
            }

            public void setVideoUsers(List<UserBaseBean> videoUsers) {
                this.videoUsers = videoUsers;
            }
        }
    }
}
