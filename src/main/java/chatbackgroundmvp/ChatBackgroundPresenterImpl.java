/*
 * The chat's key is fixed at construction, and start reads it to pick the page's selected state.
 * Album and camera picks both end in setBackground through photoCallback, and reset and
 * apply-to-all rewrite the same preferences file. Each change is saved with apply and then
 * announced through the EventCenter with no arguments.
 */
package chatbackgroundmvp;

import android.content.Context;
import android.content.SharedPreferences;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.my.vvalbum.PhotoSelectorHelper;

import java.util.Map;

import background.ChatBackgroundLoader;
import photoselect.PhotoSelectResult;

/**
 * Keeps the picked picture as the chat's background where the chat reads it
 * ({@link ChatBackgroundLoader}: by the own user id joined with the other's; the general setting's
 * own background under the empty key) and tells open chats by eUpdateChatBackground or
 * eClearChatBackground.
 */
public class ChatBackgroundPresenterImpl implements ChatBackgroundPresenter {

    private static final int REQUEST_SELECT_PHOTO = 1;
    private static final int REQUEST_OPEN_CAMERA = 2;

    private final ChatBackgroundView view;
    private final boolean isGeneralSetting;
    private final String key;
    private final SharedPreferences prefs;

    private final PhotoSelectorHelper.PhotoSelectCallback photoCallback = new PhotoSelectorHelper.PhotoSelectCallback() {
        @Override
        public void onHandlerFailure(int requestCode, String tip) {
            view.showToast(tip);
        }

        @Override
        public void onHandlerSuccess(int requestCode, PhotoSelectResult result) {
            // Only the first returned photo is used, so the result is expected to hold at least
            // one.
            setBackground(result.getPhotos().get(0).getPath());
        }
    };

    public ChatBackgroundPresenterImpl(ChatBackgroundView view, boolean isGeneralSetting, String sessionId, int sessionType,
                                       String userId, String toUserId, boolean isFromGroupChat) {
        this.view = view;
        this.isGeneralSetting = isGeneralSetting;
        // The two ids are joined with no separator; for example, user "12" and other user "34"
        // give the key "1234".
        key = isGeneralSetting ? "" : userId + toUserId;
        prefs = view.getBaseFragmentActivity().getSharedPreferences(ChatBackgroundLoader.PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void start() {
        // A missing key and a stored empty string both count as no background.
        if (prefs.getString(key, "").isEmpty()) {
            view.showDefaultSelectedState();
        } else {
            view.hideDefaultSelectedState();
            view.updateSelectPhotoTextOnUiThread(true);
        }
    }

    @Override
    public void selectPhoto() {
        PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.album(false)).start(REQUEST_SELECT_PHOTO, photoCallback);
    }

    @Override
    public void openCamera() {
        PhotoSelectorHelper.select(PhotoSelectorHelper.SelectParams.camera(false)).start(REQUEST_OPEN_CAMERA, photoCallback);
    }

    @Override
    public void resetDefaultBackground() {
        prefs.edit().remove(key).apply();
        view.showDefaultSelectedState();
        fire(EventId.eClearChatBackground);
    }

    /** Every chat that has a background of its own gets the general one (or the default when none is set). */
    @Override
    public void applyBackgroundToAllChats() {
        String path = prefs.getString(key, "");
        SharedPreferences.Editor editor = prefs.edit();
        // Runs over every key in the file, the general empty key included. With an empty path
        // every stored background is removed, the general one too; otherwise every entry, whatever
        // type it holds, is overwritten with the general path. Chats with no entry are left unset.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (path.isEmpty()) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), path);
            }
        }
        editor.apply();
        // The event matches what was written: clear when no general background is set, update
        // otherwise.
        fire(path.isEmpty() ? EventId.eClearChatBackground : EventId.eUpdateChatBackground);
    }

    private void setBackground(String path) {
        prefs.edit().putString(key, path).apply();
        view.hideDefaultSelectedState();
        view.updateSelectPhotoTextOnUiThread(true);
        fire(EventId.eUpdateChatBackground);
        // A single chat's page closes after a pick, while the general settings page stays open for
        // further changes.
        if (!isGeneralSetting) {
            view.finishActivity();
        }
    }

    private void fire(EventId id) {
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(EventCenter.class).fireEvent(id, null);
    }
}
