package liststate;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

/** A list that tells which of the small-video lists it is. */
public interface ListTypeProvider {

    SVideoLastPageListTypeEnum getListType();
}
