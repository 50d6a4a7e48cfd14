/*
 * Serves a template from a local HTTP server: a path ending in .zip gets an archive holding a PAG
 * file and a config.json, and any other path gets three fixed bytes. The test fakes a connected
 * Wi-Fi network and points the download root at a temporary folder. It then binds a one-item
 * adapter whose template is checked, and that bind starts the download. The test polls the main
 * looper until the adapter reports a current template, then checks the unpacked PAG file, the
 * saved background file and the views placed in the cell's frame.
 */
package com.vv51.mvbox.player.record.save.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.libpag.PAGView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import downloader.PlayControlCallbackHelper;

/**
 * A checked cell of the record save page's template list downloads its template (the background
 * picture and the zipped package: PAG file and description) and shows it in its frame.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordSaveTemplateViewHolderTest {

    /**
     * A fresh root folder for each test, deleted afterwards, so downloaded files never carry over
     * between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCheckedTemplateIsDownloadedAndShown() throws Exception {
        // config.json names template.pag as the background's PAG file, and the later check expects
        // the unpacked file under exactly that name.
        byte[] zip = zip("template.pag", "PAG", "config.json",
                "{\"bg\":{\"pag_file\":\"template.pag\",\"user_img\":[0,1]},\"lyric\":{\"fonts\":[]}}");
        // Port 0 lets the system pick a free port, which is read back below to build the base URL;
        // a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The suffix routes each request: template() points the package at tpl.zip and the
            // background at bg.png, so only the package request gets the archive.
            byte[] body = exchange.getRequestURI().getPath().endsWith(".zip") ? zip : new byte[]{1, 2, 3};
            // The exact length is sent first, before the body is written, so the reply has a fixed
            // length that the client reads in full.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            // The active network is made a connected Wi-Fi network before the adapter runs, so any
            // connectivity check in the download path sees a connection.
            shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // Files the download writes land under the temporary folder, which is removed after
            // the test.
            PlayControlCallbackHelper.getInstance().setRootDir(folder.getRoot());

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RecordSaveTemplateAdapter adapter = new RecordSaveTemplateAdapter(activity);
            adapter.setSongInfo(null, "Song", "Singer", "test");
            EditTemplateData template = template(base);
            // The template is checked before setData, so the bind below treats it as the selected
            // template and starts its download.
            template.setChecked(true);
            adapter.setData(Collections.singletonList(template));

            // The FrameLayout only serves as the parent the cell is inflated against.
            RecordSaveTemplateViewHolder cell = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(cell, 0);
            // Right after the bind the download is still under way, so the adapter reports that it
            // is loading.
            assertTrue(adapter.isLoading());

            // The deadline is 10 seconds. Each pass sleeps 20 ms so the server and download
            // threads can work, then idles the main looper so callbacks they posted back can run.
            // That makes roughly 500 passes at most before the test gives up.
            long end = System.currentTimeMillis() + 10_000;
            while (adapter.getCurrentTemplate() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            EditTemplateData shown = adapter.getCurrentTemplate();
            assertNotNull(shown);
            assertFalse(adapter.isLoading());
            File pag = new File(shown.getDynamicResult().getPagLocalPath());
            assertEquals("template.pag", pag.getName());
            assertTrue(pag.isFile());
            assertTrue(new File(shown.getBackgroundResult().getTemplateBackgroundDataList().get(0).getLocalPath()).isFile());
            // the template's PAG view, lyric and mask are in the cell's frame, over its background
            ViewGroup frame = cell.itemView.findViewById(R.id.fl_temp_container);
            // With four children, index 0 is the background, and the PAG view sits directly above
            // it at index 1.
            assertEquals(4, frame.getChildCount());
            assertTrue(frame.getChildAt(1) instanceof PAGView);
        } finally {
            // Stopping with a delay of 0 closes the server at once; because this runs in finally,
            // a failed assertion does not leave the port open.
            server.stop(0);
        }
    }

    /**
     * Builds a template with one background at base + "bg.png" and a dynamic package with id 7 at
     * base + "tpl.zip"; the server only looks at the .zip suffix.
     */
    private static EditTemplateData template(String base) {
        TemplateBackgroundData background = new TemplateBackgroundData();
        background.setBackgroundUrl(base + "bg.png");
        TemplateBackgroundResult backgrounds = new TemplateBackgroundResult();
        backgrounds.setBackgroundResultList(Collections.singletonList(background));
        TemplateDynamicResult dynamic = new TemplateDynamicResult();
        dynamic.setDynamicId(7);
        dynamic.setDynamicUrl(base + "tpl.zip");
        EditTemplateData data = new EditTemplateData();
        data.setBackgroundResult(backgrounds);
        data.setDynamicResult(dynamic);
        return data;
    }

    /**
     * Takes name and text pairs: each even index is an entry name and the next value is its UTF-8
     * content, so ("a", "x", "b", "y") gives two entries. An odd count runs past the end of the
     * array on the last name.
     */
    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        // The bytes are read only after try-with-resources has closed the zip stream, which writes
        // the archive's central directory; reading them earlier would give an incomplete archive.
        return bytes.toByteArray();
    }
}
