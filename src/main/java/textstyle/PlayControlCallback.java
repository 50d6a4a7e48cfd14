package textstyle;

import com.vv51.mvbox.svideo.assets.datas.TextColorStyle;

import java.util.List;

/** Hears the caption colours that {@link ContactTable} loads. */
public interface PlayControlCallback {

    void onColorsLoaded(List<TextColorStyle.TextColorBean> colors);
}
