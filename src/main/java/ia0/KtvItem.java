package ia0;

/** A KTV lyric effect placed on the work: the effect's asset name. */
public class KtvItem {
    private String assetName;

    public String getAssetName() {
        return assetName;
    }
}
