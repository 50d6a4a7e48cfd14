package listener;

/**
 * Hears the fluorescence chosen on a text's style panel: for the text's fluorescence (shadow) or
 * for its alternate, colourful one; cleared when the "none" item is picked.
 */
public interface StyleActionListener {

    void onFluorescenceSelected(String id);

    void onFluorescenceCleared();

    void onAlternateFluorescenceSelected(String id);

    void onAlternateFluorescenceCleared();
}
