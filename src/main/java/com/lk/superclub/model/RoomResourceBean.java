/*
 * Wraps a paged video listing: a status code and message around page counters and a list of video
 * entries. Each entry can be written into an Android Parcel and rebuilt from one, so a list item
 * can be carried in an Intent or Bundle. The Parcel constructor and writeToParcel must stay in
 * step field by field, or values land in the wrong fields.
 */
package com.lk.superclub.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 房间视频资源列表（分页）
 */
public class RoomResourceBean {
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
        private int totalNum;
        private int totalPage;
        private int pageNo;
        private int pageSize;
        /**
         * Null until set. totalNum, totalPage, pageNo and pageSize are stored as given and are not
         * checked against its size.
         */
        private List<ListBean> list;

        public int getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The Android framework finds the CREATOR field by that exact name when unpacking, so
         * renaming it breaks rebuilding entries from a Parcel.
         */
        public static class ListBean implements Parcelable {
            /**
             * Declaring the Parcel constructor removes Java's implicit no-argument one, so this
             * restores it for code that creates empty entries and fills them with setters.
             */
            public ListBean() {
            }

            /**
             * Reads values in exactly the order writeToParcel writes them. A Parcel has no field
             * names, so a swapped or missing read shifts every later value into the wrong field.
             */
            protected ListBean(Parcel in) {
                videoId = in.readString();
                videoName = in.readString();
                videoIco = in.readString();
                videoUrl = in.readString();
                frontCover = in.readString();
                roomTypeName = in.readString();
                source = in.readString();
                times = in.readString();
                // The flag travels as one byte, and any nonzero byte reads back as true.
                selected = in.readByte() != 0;
            }

            /**
             * Writes eight strings and then one byte. A new field must be written at the same
             * position here as it is read in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(videoId);
                dest.writeString(videoName);
                dest.writeString(videoIco);
                dest.writeString(videoUrl);
                dest.writeString(frontCover);
                dest.writeString(roomTypeName);
                dest.writeString(source);
                dest.writeString(times);
                // Matches the readByte check: true is written as 1 and false as 0.
                dest.writeByte((byte) (selected ? 1 : 0));
            }

            /**
             * Returns 0 because no field holds a file descriptor, which is the only case that flag
             * marks.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must stay public static final under this name. createFromParcel defers to the
             * protected constructor, and newArray returns an array of the requested size filled
             * with nulls.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            private String videoId;
            private String videoName;
            private String videoIco;
            private String videoUrl;
            private String frontCover;
            private String roomTypeName;
            private String source;
            /**
             * A String here, not an int as in the song list, so it must be parsed before any
             * arithmetic.
             */
            private String times;
            /**
             * False until set, including for entries made with the no-argument constructor; its
             * value is kept when the entry goes through a Parcel.
             */
            private boolean selected;

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public String getVideoIco() {
                return videoIco;
            }

            public void setVideoIco(String videoIco) {
                this.videoIco = videoIco;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getFrontCover() {
                return frontCover;
            }

            public void setFrontCover(String frontCover) {
                this.frontCover = frontCover;
            }

            public String getRoomTypeName() {
                return roomTypeName;
            }

            public void setRoomTypeName(String roomTypeName) {
                this.roomTypeName = roomTypeName;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
