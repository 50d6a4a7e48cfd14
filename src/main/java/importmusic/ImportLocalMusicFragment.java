/*
 * Hosts the song view and model of the registered provider inside an empty FrameLayout and joins
 * them through a ChatInputController. onViewCreated builds the view into that container, builds
 * the model, attaches both and starts the controller. onDestroyView tears this down in turn: it
 * releases the view when it can be released, destroys the controller, detaches the view and the
 * model, and drops the controller.
 */
package importmusic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.my.nativemusic.INativeSongProvider;
import com.vv51.mvbox.util.ReleasableChorusView;

import mvp.ChatInputController;
import mvp.ChorusCallback;
import viewaction.ChorusView;
import wv.NativeSongProviderRegistry;

/**
 * The import-local-music page (ImportLocalMusicActivity's content): the add-to-local-songs view and
 * model of the registered INativeSongProvider, put together in this page's container as
 * AddToNativeSongActivity puts them together in its own: the device's music files not yet in the
 * local song list, to check and add.
 */
public class ImportLocalMusicFragment extends Fragment {
    private ChorusView songView;
    private ChorusCallback songModel;
    private ChatInputController controller;

    public static ImportLocalMusicFragment newInstance() {
        return new ImportLocalMusicFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host activity must be a BaseFragmentActivity; any other host makes this cast throw
        // ClassCastException.
        BaseFragmentActivity activity = (BaseFragmentActivity) requireActivity();
        INativeSongProvider provider = NativeSongProviderRegistry.get();
        // The fragment's own FrameLayout is passed as the container, so the provider builds the
        // song view inside it.
        songView = provider.createSongViewInContainer(activity, (ViewGroup) view);
        songModel = provider.createSongModel(activity);
        controller = new ChatInputController();
        controller.attachView(songView);
        controller.attachPresenter(songModel);
        controller.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // controller is null when onViewCreated never ran or the teardown has already happened, so
        // this block runs at most once for each created view.
        if (controller != null) {
            if (songView instanceof ReleasableChorusView) {
                ((ReleasableChorusView) songView).release();
            }
            controller.destroy();
            controller.detachView(songView);
            controller.detachPresenter(songModel);
            controller = null;
        }
    }
}
