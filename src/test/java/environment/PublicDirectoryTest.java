/*
 * Writes a four-byte file to the app's cache, asks the provider from AppEnvironment to save it
 * into its configured video directory under a new name, and checks the reported result, the copied
 * bytes and that the source stays in place.
 */
package environment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vv51.mvbox.config.directory.IPublicDirectoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

/** A saved video reaches the shared camera folder through the provider the export dialogs ask ARouter for. */
@RunWith(RobolectricTestRunner.class)
public class PublicDirectoryTest {

    @Test
    public void videoIsSavedToTheCameraFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "work.mp4");
        byte[] data = {1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(data);
        }

        IPublicDirectoryUtil util = AppEnvironment.getPublicDirectoryUtil();
        assertNotNull(util);
        AtomicBoolean saved = new AtomicBoolean();
        // The result callback is read straight after the call with no looper idling, so the save
        // must report within the call.
        util.saveFileToPublic(app, video, "my_work.mp4", util.getPublicDirectoryConfig().getVideoDirectory(), false, saved::set);

        assertTrue(saved.get());
        // The destination takes the name passed to the save, not the source file's name.
        File dest = new File(util.getPublicDirectoryConfig().getVideoDirectory().getPath(), "my_work.mp4");
        assertArrayEquals(data, Files.readAllBytes(dest.toPath()));
        assertTrue(video.exists());
    }
}
