/*
 * Builds the add-to-local-songs page's view and model for the activity that assembles them. The
 * two view factories differ only in whether the view becomes the activity's content or is inflated
 * into a given container.
 */
package nativesong;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.nativemusic.INativeSongProvider;

import mvp.ChorusCallback;
import viewaction.ChorusView;

/**
 * The local song pages' parts (ARouter "/publicDirectory/nativeSong"), which AddToNativeSongActivity puts
 * together: the add-to-local-songs view (NativeSongView) and its model (NativeSongModel).
 */
public class NativeSongProvider implements INativeSongProvider {

    /**
     * No setup is needed, so init does nothing.
     */
    @Override
    public void init(Context context) {
    }

    @NonNull
    @Override
    public ChorusView createSongView(@NonNull BaseFragmentActivity activity) {
        // A null container makes the view set its layout as the activity's content in onInit.
        return new NativeSongView(activity, null);
    }

    @NonNull
    @Override
    public ChorusCallback createSongModel(@NonNull BaseFragmentActivity activity) {
        return new NativeSongModel(activity);
    }

    @NonNull
    @Override
    public ChorusView createSongViewInContainer(@NonNull BaseFragmentActivity activity, @NonNull ViewGroup container) {
        return new NativeSongView(activity, container);
    }
}
