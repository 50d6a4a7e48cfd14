package mvp;

import com.obleria.base.model.UserInfo;

/** What the face-to-face create screen asks of its presenter. */
public interface AlbumCompileView {

    void init();

    /** Asks who else is near with the code. */
    void pullGroupList(String longitude, String latitude, String code);

    String getLongitude();

    String getLatitude();

    String getCode();

    /** Seconds between two pulls. */
    int getPullInterval();

    /** The logged-in user (for the screen's head picture), or null. */
    UserInfo getUserInfo();
}
