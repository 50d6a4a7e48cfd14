package photoalbum;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.veltatix.engine.vv.VVTemplate;

/** The album over the template page, where the template's clips are picked. */
public class PhotoAlbumDialog extends DialogFragment {

    public interface Listener {
        void show();

        void dismiss();
    }

    /** Told when the album is busy (the picked clips being prepared) and when it is done. */
    public interface BusyListener {
        void onBusyChanged(boolean busy);
    }

    private VVTemplate template;
    private Listener listener;
    private BusyListener busyListener;

    public static PhotoAlbumDialog newInstance(VVTemplate template, Bundle args, Listener listener, BusyListener busyListener) {
        PhotoAlbumDialog dialog = new PhotoAlbumDialog();
        dialog.setArguments(args);
        dialog.template = template;
        dialog.listener = listener;
        dialog.busyListener = busyListener;
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (listener != null) {
            listener.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.dismiss();
        }
    }
}
