/*
 * Feed items report their page kind through getType. The nested enum pairs each kind with an int
 * code from 0 to 20 in declaration order, and castType turns such a code back into a constant.
 */
package com.vv51.mvbox.feedpage;

public interface IFeedData {
    FeedPageType getType();

    enum FeedPageType {
        NONE(0),
        SMALL_VIDEO(1),
        LIVE(2),
        K_ROOM(3),
        FRIEND_NO_DYNAMIC(4),
        ARTICLE(5),
        TU_WEN(6),
        WORKS(7),
        TOPIC(8),
        FIND(9),
        LARGE_PLATE_LIVE(10),
        MUSIC(11),
        VVSING_DISCOVER(12),
        VVSING_K_ROOM(13),
        VVSING_ATTENTION(14),
        VVSING_RECOMMEND(15),
        VVSING_RECOMMEND_LIST(16),
        REAL_WORKS(17),
        HOME_ARTICLE(18),
        CHANNEL_PHOTO_PREVIEW(19),
        CHANNEL_ALBUM_PREVIEW(20);

        private final int mFeedPageType;

        FeedPageType(int feedPageType) {
            this.mFeedPageType = feedPageType;
        }

        public int getType() {
            return mFeedPageType;
        }

        /**
         * Scans the constants in order; a code with no match, such as 21 or -1, returns NONE
         * instead of throwing.
         */
        public static FeedPageType castType(int type) {
            for (FeedPageType feedPageType : FeedPageType.values()) {
                if (feedPageType.getType() == type) {
                    return feedPageType;
                }
            }
            return NONE;
        }
    }
}
