package opengroups;

import com.vv51.mvbox.repository.entities.OpenGroupInfo;

/**
 * A row of the user's own open groups list (MyOpenGroupAdapter): type 0 a section title, 1 a
 * group, 2 the create button. A group row is shown on the user's page or hidden, and can be
 * switched between the two while it is switchable.
 */
public class OpenGroupItem {

    private int itemType;
    private String title;
    private OpenGroupInfo groupInfo;
    private boolean checked;
    private boolean shown;
    private boolean switchable;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public OpenGroupInfo getGroupInfo() {
        return groupInfo;
    }


    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    /** Shown becomes hidden and hidden shown. */
    public void toggle() {
        shown = !shown;
    }

    /** Both rows hold the same group (by its id). */
    public boolean isSameGroupAs(OpenGroupItem other) {
        return other != null && groupInfo != null && other.groupInfo != null
                && groupInfo.getGroupId() == other.groupInfo.getGroupId();
    }
}
