package assetlist;

/** Helpers of the editor's asset lists. */
public final class AssetListHelper {

    private AssetListHelper() {
    }

    /** Told the index of the asset a list search found. */
    public interface PositionCallback {
        void onFound(int index);
    }
}
