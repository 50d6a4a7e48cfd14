package textstyle;

import com.vv51.mvbox.svideo.assets.datas.TextLabelStyle;

import java.util.List;

/** The text style list that {@link HandlerCallback} fills: the default list and three others. */
public interface AnonymousRelationshipTable {

    void setDefaultStyles(List<TextLabelStyle> labelStyleList);

    void setStyleList2(List<TextLabelStyle> labelStyleList);

    void setStyleList3(List<TextLabelStyle> labelStyleList);

    void setStyleList4(List<TextLabelStyle> labelStyleList);

    void release();
}
