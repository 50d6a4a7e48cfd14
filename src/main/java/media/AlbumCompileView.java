package media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vv51.mvbox.VVApplication;

import java.io.File;

/** Shows a channel head full size: the picture or video opened in a viewer of the device. */
public final class AlbumCompileView {

    private AlbumCompileView() {
    }

    public static boolean canPreview(HeadMediaInfo info) {
        return info != null && !TextUtils.isEmpty(info.getPath());
    }

    public static void preview(HeadMediaInfo info) {
        if (!canPreview(info)) {
            return;
        }
        Context context = VVApplication.getApplicationLike();
        String path = info.getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, info.isImage() ? "image/*" : "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignore) {
            // no viewer on the device
        }
    }
}
