package dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import settings.SettingsManager;

/**
 * One choice of a ConfirmDialog's menu (its items): its text, its icon (a drawable resource, 0 for
 * none; in night mode its night icon where it has one), a subtitle or description shown under the
 * text, and the action run with the item when it is tapped. Its style (2 a report reason or the
 * report's heading, 3 the purse) is kept only: the tree does not say how a style draws.
 */
public class ConfirmDialogItem {
    private final String text;
    private int icon;
    private int nightIcon;
    private int style;
    private String subtitle;
    private String description;
    private Function1<? super ConfirmDialogItem, Unit> onClick;

    public ConfirmDialogItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getNightIcon() {
        return nightIcon;
    }

    public void setNightIcon(int nightIcon) {
        this.nightIcon = nightIcon;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Function1<? super ConfirmDialogItem, Unit> getOnClick() {
        return onClick;
    }

    public void setOnClick(Function1<? super ConfirmDialogItem, Unit> onClick) {
        this.onClick = onClick;
    }

    /** The item as a button of the dialog's list. */
    public ConfirmButton toButton() {
        StringBuilder shown = new StringBuilder(text);
        for (String line : new String[]{subtitle, description}) {
            if (line != null && !line.isEmpty()) {
                shown.append('\n').append(line);
            }
        }
        ConfirmButton button = new ConfirmButton(shown.toString());
        button.setIcon(nightIcon != 0 && SettingsManager.getInstance().isNightMode() ? nightIcon : icon);
        button.setOnClick(() -> onClick == null ? Unit.INSTANCE : onClick.invoke(this));
        return button;
    }
}
