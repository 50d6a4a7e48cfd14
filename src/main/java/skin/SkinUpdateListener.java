package skin;

/** A screen that restyles its views when the skin (day or night) changes. */
public interface SkinUpdateListener {
    void onSkinUpdate();
}
