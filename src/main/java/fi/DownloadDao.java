package fi;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.text.TextUtils;

import com.vv51.mvbox.customview.vvimageview.VVImageView;
import com.vv51.mvbox.vvbase.Md5;

import cropmodel.CareGroupTable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The background crop page's work: where its crop box lies and saving the cut picture. */
public final class DownloadDao {

    private DownloadDao() {
    }

    /**
     * The crop box of a view [width] x [height] whose top [titleHeight] is the title bar: as wide
     * as the view less [padding] each side, its height width / [scale] (scale is width to height),
     * made smaller to fit between the title and the bottom when it is too tall; centred there.
     */
    public static RectF calculateCropRect(float scale, int width, int height, int titleHeight, int padding) {
        if (scale <= 0) {
            scale = 1f;
        }
        float areaTop = titleHeight + padding;
        float areaHeight = Math.max(0, height - titleHeight - 2 * padding);
        float w = Math.max(0, width - 2 * padding);
        float h = w / scale;
        if (h > areaHeight) {
            h = areaHeight;
            w = h * scale;
        }
        float left = (width - w) / 2f;
        float top = areaTop + (areaHeight - h) / 2f;
        return new RectF(left, top, left + w, top + h);
    }

    /**
     * Cuts the model's region out of its bitmap and writes it to its output path (PNG when the
     * format names png, else JPEG) away from the main thread; the subscriber hears, on the main
     * thread, the written file and the MD5 of the source picture (of the written file when there is
     * no source file).
     */
    public static Subscription saveCropImage(VVImageView imageView, CareGroupTable model, Subscriber<ContactTable> subscriber) {
        return Observable.fromCallable(() -> save(model))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static ContactTable save(CareGroupTable model) throws IOException {
        Bitmap source = model.getBitmap();
        if (source == null || source.isRecycled()) {
            throw new IOException("no picture to crop");
        }
        if (TextUtils.isEmpty(model.getOutputPath())) {
            throw new IOException("no output path");
        }
        int x = clamp(model.getX(), 0, source.getWidth() - 1);
        int y = clamp(model.getY(), 0, source.getHeight() - 1);
        int w = clamp(model.getWidth(), 1, source.getWidth() - x);
        int h = clamp(model.getHeight(), 1, source.getHeight() - y);
        Bitmap cut = Bitmap.createBitmap(source, x, y, w, h);
        File out = new File(model.getOutputPath());
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        String format = model.getOutputFormat();
        Bitmap.CompressFormat compress = format != null && format.toLowerCase().contains("png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream os = new FileOutputStream(out)) {
            cut.compress(compress, 90, os);
        } finally {
            if (cut != source) {
                cut.recycle();
            }
        }
        File sourceFile = TextUtils.isEmpty(model.getSourcePath()) ? null : new File(model.getSourcePath());
        String md5 = Md5.getMd5(sourceFile != null && sourceFile.isFile() ? sourceFile : out);
        return new ContactTable(out.getAbsolutePath(), md5);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }
}
