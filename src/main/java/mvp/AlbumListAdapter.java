/*
 * Sits between the create screen and the enter screen's presenter. The create screen calls it as a
 * presenter, and the pull results come back through the facetofacemvp view methods, which it
 * forwards to the screen. The constructor registers this object with the screen at once. init then
 * reads the code and builds the enter-screen presenter around this object.
 */
package mvp;

import android.app.Activity;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.entities.http.GroupAndPersonList;

import java.util.List;

/**
 * The face-to-face create screen's presenter: the enter screen's presenter
 * (facetofacemvp.AlbumListAdapter) does the pulls at the device's last known location; the code is
 * the screen's "code" extra, which nothing in the tree hands it (so the pull goes with an empty
 * code).
 */
public class AlbumListAdapter implements AlbumCompileView, facetofacemvp.AlbumCompilePresenter {

    public static final String EXTRA_CODE = "code";

    private final AlbumCompilePresenter view;
    private final Activity activity;
    /**
     * Null until the enter-screen presenter calls setPresenter. Until then, pulls are skipped and
     * the getters give "0", "0" and 5.
     */
    private facetofacemvp.AlbumCompileView pulls;
    private String code = "";

    public AlbumListAdapter(AlbumCompilePresenter view) {
        this.view = view;
        // The screen is used as an Activity only when it is one; otherwise init keeps the empty
        // code.
        this.activity = view instanceof Activity ? (Activity) view : null;
        view.setPresenter(this);
    }

    @Override
    public void init() {
        if (activity != null && activity.getIntent() != null) {
            String extra = activity.getIntent().getStringExtra(EXTRA_CODE);
            // A missing extra becomes "", so getCode never returns null.
            code = extra == null ? "" : extra;
        }
        new facetofacemvp.AlbumListAdapter(this).setCode(code);
    }

    @Override
    public void pullGroupList(String longitude, String latitude, String code) {
        if (pulls != null) {
            // The arguments are reordered for the enter-screen presenter, which takes the code
            // first, and the location type comes from that presenter.
            pulls.pullGroupInfo(code, longitude, latitude, pulls.getLocationType());
        }
    }

    @Override
    public String getLongitude() {
        return pulls == null ? "0" : pulls.getLongitude();
    }

    @Override
    public String getLatitude() {
        return pulls == null ? "0" : pulls.getLatitude();
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getPullInterval() {
        return pulls == null ? 5 : pulls.getPullInterval();
    }

    @Override
    public UserInfo getUserInfo() {
        LoginManager loginManager = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(LoginManager.class);
        // Null when there is no login manager or no user is logged in.
        return loginManager == null || !loginManager.hasAnyUserLogin() ? null : loginManager.queryUserInfo();
    }

    // the enter screen's presenter reports here

    @Override
    public void setPresenter(facetofacemvp.AlbumCompileView presenter) {
        pulls = presenter;
    }

    @Override
    public void showGroupList(List<GroupAndPersonList> allGroup) {
        view.onGroupListLoaded(allGroup);
    }

    @Override
    public void enterGroupChat(long groupId) {
        view.onGroupJoined(groupId);
    }
}
