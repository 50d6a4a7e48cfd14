package localmusic;

import androidx.annotation.NonNull;

import android.content.Context;

import chorus.ChorusCallback;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.localmusic.ILocalMusicProvider;

/**
 * The local-music views of the global song list (ARouter "/publicDirectory/localMusic"). No
 * local-music view is in the tree (nothing calls this provider either): it offers none, and a
 * view asked for anyway is one with nothing to show.
 */
public class LocalMusicProvider implements ILocalMusicProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public int getViewNumber() {
        return 0;
    }

    @NonNull
    @Override
    public ChorusCallback newView(@NonNull BaseFragmentActivity activity) {
        return new ChorusCallback() {
        };
    }
}
