package image;

import com.vv51.mvbox.kroom.bean.MicBgSelectUrlEntity;

/**
 * The mic-seat background picker of the K-room: KShowMaster hands it the callback that gets the
 * user's choice of backgrounds (saved or not), and asks it for the URL sent when nothing is chosen.
 */
public class AlbumListAdapter {

    public interface OnBackgroundSelected {
        void onSelected(MicBgSelectUrlEntity entity);
    }

    private static final AlbumListAdapter INSTANCE = new AlbumListAdapter();

    private OnBackgroundSelected mListener;
    private String mDefaultUrl = "";

    public static AlbumListAdapter getInstance() {
        return INSTANCE;
    }

    /** Keeps the callback that the next choice of backgrounds goes to (a later call replaces it). */
    public void selectBackground(OnBackgroundSelected listener) {
        mListener = listener;
    }

    public String getDefaultUrl() {
        return mDefaultUrl;
    }
}
