package fg;

/**
 * One face-shape entry of the mic's beauty panel (MicMeiXingSetView): its icon (and the icon while
 * selected), its name, the AV engine's beauty type (-1: the reset entry), the least value of its bar
 * (0: a bar from 0, below 0: a bar both ways) and whether a value other than 0 is saved for it.
 */
public class BeautyShapeItem {
    private int iconRes;
    private int selectedIconRes;
    private String description;
    private int minValue;
    private int beautyType;
    private boolean modified;

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public void setSelectedIconRes(int selectedIconRes) {
        this.selectedIconRes = selectedIconRes;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getBeautyType() {
        return beautyType;
    }

    public void setBeautyType(int beautyType) {
        this.beautyType = beautyType;
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
