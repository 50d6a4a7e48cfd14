package groupcreate;

import android.text.TextUtils;

import com.vv51.mvbox.repository.entities.DynamicEditorLocBean;

/**
 * What the open group form holds: its category, name, portrait (the picked file, then the key
 * the upload returns), description and location (the chosen one and the current one offered to
 * the picker). It can be sent once it has a name and a portrait.
 */
public class GroupEditData {
    private int categoryId;
    private String name;
    private String portraitPath;
    private String portraitKey;
    private String description;
    private DynamicEditorLocBean location;
    private DynamicEditorLocBean currentLocation;

    public boolean isValid() {
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(portraitPath);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortraitPath() {
        return portraitPath;
    }

    public void setPortraitPath(String portraitPath) {
        this.portraitPath = portraitPath;
    }

    public String getPortraitKey() {
        return portraitKey;
    }

    public void setPortraitKey(String portraitKey) {
        this.portraitKey = portraitKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public DynamicEditorLocBean getLocation() {
        return location;
    }

    public void setLocation(DynamicEditorLocBean location) {
        this.location = location;
    }

    public DynamicEditorLocBean getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(DynamicEditorLocBean currentLocation) {
        this.currentLocation = currentLocation;
    }
}
