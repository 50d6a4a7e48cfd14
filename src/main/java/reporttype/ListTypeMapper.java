package reporttype;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

/** Which lists open the short video page with its bottom bar already set (the make-same and play lists). */
public final class ListTypeMapper {
    private ListTypeMapper() {
    }

    public static boolean fromListType(SVideoLastPageListTypeEnum type) {
        return type == SVideoLastPageListTypeEnum.MAKE_SAME
                || type == SVideoLastPageListTypeEnum.MAKE_SAME_PROP
                || type == SVideoLastPageListTypeEnum.SAME_LOCATION
                || type == SVideoLastPageListTypeEnum.FRONT_END_PLAY;
    }
}
