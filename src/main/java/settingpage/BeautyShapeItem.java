package settingpage;

import java.util.List;

import settingitem.PlayControlCallback;

/** The settings page as its presenter sees it: the rows to show. */
public interface BeautyShapeItem {
    void setSettingItems(List<PlayControlCallback> items);
}
