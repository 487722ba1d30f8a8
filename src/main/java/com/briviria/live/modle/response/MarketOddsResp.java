/*
 * Returns market odds for display: a label record naming the away, home and neutral sides, a list
 * of market values, and a list of odds groups. Each group is keyed by a marketValue string and
 * holds per-channel odds. Each MarketOddsBean gives one channel's away, home and neutral odd, each
 * with matching content text. The label and odds beans implement both Parcelable and Serializable,
 * so they can go into an Android Parcel, as in an Intent or Bundle. The outer response and
 * MarketOddsListBean implement only Serializable. A Parcel round trip depends on each read
 * constructor taking strings in exactly the order writeToParcel writes them.
 */
package com.briviria.live.modle.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.List;

public class MarketOddsResp implements Serializable {

    private MarketOddsLabelBean marketOddsLabel;
    /**
     * These entries and the marketValue inside each MarketOddsListBean are separate strings.
     * Nothing here links a value in this list to the group carrying the same string, so a caller
     * pairing them must compare the strings with equals.
     */
    private List<MarketValueListBean> marketValueList;
    private List<MarketOddsListBean> marketOddsList;

    public MarketOddsLabelBean getMarketOddsLabel() {
        return marketOddsLabel;
    }

    public void setMarketOddsLabel(MarketOddsLabelBean marketOddsLabel) {
        this.marketOddsLabel = marketOddsLabel;
    }

    public List<MarketValueListBean> getMarketValueList() {
        return marketValueList;
    }

    public void setMarketValueList(List<MarketValueListBean> marketValueList) {
        this.marketValueList = marketValueList;
    }

    public List<MarketOddsListBean> getMarketOddsList() {
        return marketOddsList;
    }

    public void setMarketOddsList(List<MarketOddsListBean> marketOddsList) {
        this.marketOddsList = marketOddsList;
    }

    /**
     * Implements Parcelable by hand: writeToParcel and the Parcel constructor move the three
     * labels as strings in the order away, home, neutral.
     */
    public static class MarketOddsLabelBean implements Parcelable, Serializable {

        private String awayLabel;
        private String homeLabel;
        private String neutralLabel;

        /**
         * Needed next to the Parcel constructor so an instance can be built empty and filled
         * through setters, because declaring any constructor removes Java's implicit no-argument
         * one.
         */
        public MarketOddsLabelBean() {
        }

        /**
         * The reads must follow the write order in writeToParcel; swapping two of them would
         * silently put, for example, the home label into awayLabel. Null labels survive the trip,
         * because readString returns null for a value written with writeString(null).
         */
        protected MarketOddsLabelBean(Parcel in) {
            awayLabel = in.readString();
            homeLabel = in.readString();
            neutralLabel = in.readString();
        }

        /**
         * Android looks up this field by its exact name, CREATOR, when rebuilding the type from a
         * Parcel, so it must stay public, static and final under that name. createFromParcel
         * delegates to the Parcel constructor.
         */
        public static final Creator<MarketOddsLabelBean> CREATOR = new Creator<MarketOddsLabelBean>() {
            @Override
            public MarketOddsLabelBean createFromParcel(Parcel in) {
                return new MarketOddsLabelBean(in);
            }

            @Override
            public MarketOddsLabelBean[] newArray(int size) {
                // Only allocates an array of the requested size with every slot null; it creates
                // no elements.
                return new MarketOddsLabelBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the object writes only strings and holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here is fixed to match the Parcel constructor, so a new field has to be
            // added at the same position in both places.
            dest.writeString(awayLabel);
            dest.writeString(homeLabel);
            dest.writeString(neutralLabel);
        }

        public String getAwayLabel() {
            return awayLabel;
        }

        public void setAwayLabel(String awayLabel) {
            this.awayLabel = awayLabel;
        }

        public String getHomeLabel() {
            return homeLabel;
        }

        public void setHomeLabel(String homeLabel) {
            this.homeLabel = homeLabel;
        }

        public String getNeutralLabel() {
            return neutralLabel;
        }

        public void setNeutralLabel(String neutralLabel) {
            this.neutralLabel = neutralLabel;
        }
    }

    /**
     * Groups the channel odds for one market value string. The group itself is only Serializable,
     * although each of its MarketOddsBean elements can be written to a Parcel.
     */
    public static class MarketOddsListBean implements Serializable {

        /**
         * The getter returns the stored list reference, which is null until set.
         */
        private List<MarketOddsBean> marketOdds;
        private String marketValue;

        public List<MarketOddsBean> getMarketOdds() {
            return marketOdds;
        }

        public void setMarketOdds(List<MarketOddsBean> marketOdds) {
            this.marketOdds = marketOdds;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        /**
         * Holds seven strings for one channel: an odd and its content text for each of away, home
         * and neutral, plus channelName. It is parcelled in the same hand-written way as the label
         * bean.
         */
        public static class MarketOddsBean implements Parcelable, Serializable {

            private String awayOdd;
            private String awayOddContent;
            private String channelName;
            private String homeOdd;
            private String homeOddContent;
            private String neutralOdd;
            private String neutralOddContent;

            /**
             * Keeps a no-argument constructor alongside the Parcel one, for building an instance
             * through setters.
             */
            public MarketOddsBean() {
            }

            /**
             * The seven reads mirror writeToParcel in order: awayOdd, awayOddContent, channelName,
             * homeOdd, homeOddContent, neutralOdd, neutralOddContent. Inserting a field in one
             * list but not the other shifts every later value by one slot, so channelName would
             * receive homeOdd, for example.
             */
            protected MarketOddsBean(Parcel in) {
                awayOdd = in.readString();
                awayOddContent = in.readString();
                channelName = in.readString();
                homeOdd = in.readString();
                homeOddContent = in.readString();
                neutralOdd = in.readString();
                neutralOddContent = in.readString();
            }

            /**
             * Must keep the exact name CREATOR and stay public, static and final for Android to
             * rebuild this type from a Parcel.
             */
            public static final Creator<MarketOddsBean> CREATOR = new Creator<MarketOddsBean>() {
                @Override
                public MarketOddsBean createFromParcel(Parcel in) {
                    return new MarketOddsBean(in);
                }

                @Override
                public MarketOddsBean[] newArray(int size) {
                    return new MarketOddsBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because only strings are written and no file descriptors are held.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the same order the Parcel constructor reads.
                dest.writeString(awayOdd);
                dest.writeString(awayOddContent);
                dest.writeString(channelName);
                dest.writeString(homeOdd);
                dest.writeString(homeOddContent);
                dest.writeString(neutralOdd);
                dest.writeString(neutralOddContent);
            }

            /**
             * Odds are Strings, so a numeric comparison needs parsing first, as in
             * Double.parseDouble("1.85"). A null odd makes parseDouble throw NullPointerException.
             */
            public String getAwayOdd() {
                return awayOdd;
            }

            public void setAwayOdd(String awayOdd) {
                this.awayOdd = awayOdd;
            }

            public String getAwayOddContent() {
                return awayOddContent;
            }

            public void setAwayOddContent(String awayOddContent) {
                this.awayOddContent = awayOddContent;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getHomeOdd() {
                return homeOdd;
            }

            public void setHomeOdd(String homeOdd) {
                this.homeOdd = homeOdd;
            }

            public String getHomeOddContent() {
                return homeOddContent;
            }

            public void setHomeOddContent(String homeOddContent) {
                this.homeOddContent = homeOddContent;
            }

            public String getNeutralOdd() {
                return neutralOdd;
            }

            public void setNeutralOdd(String neutralOdd) {
                this.neutralOdd = neutralOdd;
            }

            public String getNeutralOddContent() {
                return neutralOddContent;
            }

            public void setNeutralOddContent(String neutralOddContent) {
                this.neutralOddContent = neutralOddContent;
            }
        }
    }

    /**
     * Wraps a single marketValue string per entry, with the same field name as in
     * MarketOddsListBean.
     */
    public static class MarketValueListBean implements Serializable {

        private String marketValue;

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }
    }
}
