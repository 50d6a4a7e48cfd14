package videocall;

import com.vv51.mvbox.util.NetworkUtils;

/**
 * The call screen's presenter. The call engine is a stand-in that reports nothing, so the
 * presenter only answers whether the network is up.
 */
public class VideoCallPresenter implements CareGroupTable {

    private ContactTable view;

    public VideoCallPresenter(ContactTable view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public boolean isNetAvailable() {
        return NetworkUtils.isNetworkAvailable();
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
