package colordata;

/**
 * One colour of the lyric colour strip and whether it is the chosen one.
 */
public class ColorDotItem {

    private final int color;
    private boolean selected;

    public ColorDotItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
