package textedit;

/** Hears the preset style the user picks in the caption editor's preset row. */
public interface PresetActionListener {

    void applyDefaultStyle();

    void applyPresetStyle(String styleId, String styleParams);
}
