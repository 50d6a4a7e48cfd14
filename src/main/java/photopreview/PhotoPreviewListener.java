package photopreview;

import java.util.List;

import mediacheck.PhotoMedia;

/** Opens the preview of the chosen photos at one of them. */
public interface PhotoPreviewListener {

    void onPreview(List<PhotoMedia> photos, int position);
}
