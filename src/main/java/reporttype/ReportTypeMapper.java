package reporttype;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

import lastpagestat.ListTypeStatHelper;

import slidingplay.KRoomVideoPlayedTable;

/** The list type a short video stat reports: the list's name. */
public final class ReportTypeMapper {
    private ReportTypeMapper() {
    }

    public static String fromPageType(SVideoLastPageListTypeEnum type) {
        return ListTypeStatHelper.getListName(type);
    }

    public static String fromPage(KRoomVideoPlayedTable page) {
        return page == null ? "" : fromPageType(page.getListType());
    }
}
