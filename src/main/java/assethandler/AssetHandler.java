package assethandler;

/** Looks after the assets of one type of the short video asset manager. */
public interface AssetHandler {

    void init();
}
