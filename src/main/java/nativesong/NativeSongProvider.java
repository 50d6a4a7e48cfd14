package nativesong;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.nativemusic.INativeSongProvider;

import mvp.ChorusCallback;
import viewaction.ChorusView;

/**
 * The native-song (local songs) page parts (ARouter "/publicDirectory/nativeSong"), which
 * AddToNativeSongActivity puts together. The song list view and its model are not in the tree: the
 * view made here names no view of the page (View.NO_ID) and takes the page's actions and messages
 * without showing anything; the model is a presenter that starts and does nothing more.
 */
public class NativeSongProvider implements INativeSongProvider {

    @Override
    public void init(Context context) {
    }

    @NonNull
    @Override
    public ChorusView createSongView(@NonNull BaseFragmentActivity activity) {
        return new EmptySongView(activity);
    }

    @NonNull
    @Override
    public ChorusCallback createSongModel(@NonNull BaseFragmentActivity activity) {
        return new ChorusCallback(activity) {
        };
    }

    @NonNull
    @Override
    public ChorusView createSongViewInContainer(@NonNull BaseFragmentActivity activity, @NonNull ViewGroup container) {
        return new EmptySongView(activity);
    }

    static class EmptySongView extends ChorusView {

        EmptySongView(BaseFragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getViewId() {
            return View.NO_ID;
        }

        @Override
        public void onInit() {
        }

        @Override
        public void release() {
        }

        @Override
        public void onAction(int code) {
        }

        @Override
        public void onMessage(Message message) {
        }
    }
}
