package com.vv51.mvbox.cropbg.image;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The background crop page: opened with a picture and where to save the cut, it shows the picture
 * under its crop box; OK saves the square cut (crop_scale 1) and sends it to the upload, which with
 * no server fails with the page's message; cancel closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCropBgActivityTest {

    @Test
    public void opensWithPictureAndCancelCloses() throws Exception {
        MainActivity main = openMain();
        File picture = new File(main.getCacheDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(main, ImageCropBgActivity.class);
        intent.putExtra("sourceFilePath", picture.getAbsolutePath());
        intent.putExtra("output", new File(main.getCacheDir(), "bg_cut.jpg").getAbsolutePath());
        intent.putExtra("outputFromat", "jpg");
        intent.putExtra("crop_scale", 1f);
        ImageCropBgActivity page = open(ImageCropBgActivity.class, intent);
        assertFalse(page.isFinishing());
        TextView sure = page.findViewById(R.id.tv_sure_crop);
        // the picture loads off the main thread; OK is enabled once it has
        for (int i = 0; i < 100 && !sure.isEnabled(); i++) {
            Thread.sleep(100);
            idle(1);
        }
        assertTrue(sure.isEnabled());

        sure.performClick();
        File cut = new File(main.getCacheDir(), "bg_cut.jpg");
        String failed = page.getString(R.string.upload_fail_finish);
        for (int i = 0; i < 200 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            idle(1);
        }
        Bitmap saved = BitmapFactory.decodeFile(cut.getAbsolutePath());
        assertEquals(saved.getWidth(), saved.getHeight());
        // no server: the upload fails, the page says so and OK can be tapped again
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertTrue(sure.isEnabled());

        page.findViewById(R.id.tv_cancel_crop).performClick();
        idle(1);
        assertTrue(page.isFinishing());
    }
}
