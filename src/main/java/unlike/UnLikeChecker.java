package unlike;

import com.vv51.mvbox.svideo.pages.lastpage.SVideoLastPageListTypeEnum;

/** Whether a short video list offers "not interested": the home recommendation lists. */
public class UnLikeChecker {

    public boolean shouldShowUnLike(SVideoLastPageListTypeEnum listType) {
        return listType == SVideoLastPageListTypeEnum.HOME_TAB
                || listType == SVideoLastPageListTypeEnum.HOME_LARGE_PLATE_RECOMMEND;
    }
}
