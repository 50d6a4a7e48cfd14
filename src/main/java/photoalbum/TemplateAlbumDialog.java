/*
 * A dialog fragment made through newInstance, which stores the album type. An optional show
 * listener hears true from onStart and false from onDismiss, each time after the superclass has
 * run.
 */
package photoalbum;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.vv51.mvbox.svideo.pages.PhotoAlbumType;
import com.vv51.mvbox.svideo.utils.media.MediaData;

/** The album over the template adjust page, where a clip's new material is picked. */
public class TemplateAlbumDialog extends DialogFragment {

    public interface OnAlbumShowListener {
        void onAlbumShow(boolean show);
    }

    public interface OnMediaSelectedListener {
        void onMediaSelected(MediaData mediaData);
    }

    private PhotoAlbumType albumType;
    private OnAlbumShowListener albumShowListener;
    private OnMediaSelectedListener mediaSelectedListener;

    public static TemplateAlbumDialog newInstance(PhotoAlbumType albumType) {
        TemplateAlbumDialog dialog = new TemplateAlbumDialog();
        dialog.albumType = albumType;
        return dialog;
    }

    public void setOnAlbumShowListener(OnAlbumShowListener albumShowListener) {
        this.albumShowListener = albumShowListener;
    }

    public void setOnMediaSelectedListener(OnMediaSelectedListener mediaSelectedListener) {
        this.mediaSelectedListener = mediaSelectedListener;
    }

    /**
     * A show listener set after the dialog has started misses this true and hears only the false
     * on dismiss.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (albumShowListener != null) {
            albumShowListener.onAlbumShow(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including one without a prior onStart callback.
        if (albumShowListener != null) {
            albumShowListener.onAlbumShow(false);
        }
    }
}
