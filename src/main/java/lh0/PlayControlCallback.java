package lh0;

import android.view.View;

/** Told of a tap on the photo of a zoomable image view, at the photo's relative position (0..1). */
public interface PlayControlCallback {
    void onPhotoTap(View view, float x, float y);
}
