package textedit;

/** The caption's style in use, which the preset row shows as selected. */
public interface PresetDataProvider {

    String getCurrentStyleId();

    String getCurrentStyleParams();
}
