package lastpagestat;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

/** What kind of list the short video page plays. */
public final class ListTypeHelper {
    private ListTypeHelper() {
    }

    /** The lists of followed users' videos (they play in the follow mode). */
    public static boolean isFollowType(SVideoLastPageListTypeEnum type) {
        return type == SVideoLastPageListTypeEnum.HOME_DYNAMIC
                || type == SVideoLastPageListTypeEnum.HOME_LARGE_PLATE_FOLLOW
                || type == SVideoLastPageListTypeEnum.HOME_FRIEND_DYNAMIC;
    }
}
