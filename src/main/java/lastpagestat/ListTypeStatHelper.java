package lastpagestat;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import slidingplay.KRoomVideoPlayedTable;

/** The stat names of the list the short video page plays (the names are guesses from the list types). */
public final class ListTypeStatHelper {
    private ListTypeStatHelper() {
    }

    /** The list's type name in lower case ("" for none). */
    public static String getListName(SVideoLastPageListTypeEnum type) {
        return type == null ? "" : type.name().toLowerCase();
    }

    /** Where the home and task lists came from: their list name. */
    public static String getSourceType(KRoomVideoPlayedTable list) {
        return list == null ? "" : getListName(list.getListType());
    }

    /** "search" for the lists of search results, "" otherwise. */
    public static String getSearchSource(KRoomVideoPlayedTable list) {
        if (list == null) {
            return "";
        }
        SVideoLastPageListTypeEnum type = list.getListType();
        return type == SVideoLastPageListTypeEnum.SEARCH_SMALL_VIDEO
                || type == SVideoLastPageListTypeEnum.SEARCH_ALL_SMALL_VIDEO
                || type == SVideoLastPageListTypeEnum.SEARCH_SMART_VIDEO
                || type == SVideoLastPageListTypeEnum.TOPIC_WORK_SEARCH ? "search" : "";
    }
}
