package volume;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** A guest seat's mic icon shows its volume as the drawable's level. */
public class AlbumCompileContract {

    /** Volumes run 0 to 100 (37.8 shows as 37); the drawable's levels run 0 to 10000. */
    public static void updateVolumeImage(Context context, int volume, ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            drawable.setLevel(Math.min(Math.max(volume, 0), 100) * 100);
        }
    }
}
