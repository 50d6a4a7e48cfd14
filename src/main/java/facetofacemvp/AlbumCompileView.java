package facetofacemvp;

/** What the face-to-face enter screen asks of its presenter. */
public interface AlbumCompileView {

    void setCode(String code);

    /** Asks who else entered the code near here. */
    void pullGroupInfo(String code, String longitude, String latitude, long locationType);

    /** Creates the code's group (groupId -1) or joins the given one. */
    void enterGroup(String code, String longitude, String latitude, long groupId);

    String getLongitude();

    String getLatitude();

    long getLocationType();

    /** Seconds between two pulls. */
    int getPullInterval();
}
