/*
 * Runs a local HTTP server that answers every path with 5000 fixed bytes, and points a song's url
 * at it. The shadow connectivity manager reports a connected Wi-Fi network, and the task service's
 * binder is registered for bind requests. The services are then created and the download manager
 * is fetched. A task is created and started. The test waits for its file and compares the bytes,
 * then polls the database reader until a download record appears and checks its key and file name.
 * The server is stopped in finally, so a failed assert still frees the port.
 */
package com.vv51.mvbox.net.songdownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.DownSongTask;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.net.task.TaskService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** A song is downloaded from its address into the song folder, and the download is kept in the local database. */
@RunWith(RobolectricTestRunner.class)
public class SongDownloadTest {

    @Test
    public void aSongIsDownloadedAndRecorded() throws Exception {
        // Byte i holds i cast to byte, so the content repeats every 256 bytes: audio[256] is 0 and
        // audio[300] is 44. Shifted or cut content therefore fails the array compare.
        byte[] audio = new byte[5000];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Context "/" matches every request path, including /song/4711.mp3.
        server.createContext("/", exchange -> {
            // The exact length of 5000 is sent before the body is written, and close() ends the
            // exchange.
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        server.start();
        try {
            NetSong song = new NetSong();
            song.setKscSongID("4711");
            song.setFileName("4711.mp3");
            // The url is built from the port actually bound, read back from the server.
            song.setSongUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/song/4711.mp3");

            // on Wi-Fi the download starts without asking (on mobile data it waits for the user's yes)
            ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
            shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            // the download task service, bound as the system binds it on a device
            Application app = RuntimeEnvironment.getApplication();
            Intent bind = new Intent(app, TaskService.class);
            // Robolectric delivers a binder for a bindService call on this intent only if a
            // component and binder were registered for it. Here the binder comes from a
            // TaskService built and created directly.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, TaskService.class),
                    Robolectric.buildService(TaskService.class, bind).create().get().onBind(bind));
            // the services are created as the welcome screen has them created
            VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
            DownSongMana songs = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DownSongMana.class);
            // createTask returns the key that start and queryTask use to address the task.
            String key = songs.createTask(song);
            assertNotNull(key);
            songs.start(key);
            DownSongTask task = songs.queryTask(key);
            // Polls the same task object until its file exists, then reads the file from the
            // task's own path.
            waitFor(task::isFileExists);
            assertArrayEquals(audio, Files.readAllBytes(new File(task.getFilePath()).toPath()));

            DBReader db = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
            AtomicReference<List<DownloadInfo>> saved = new AtomicReference<>();
            // Each round subscribes anew and keeps the last list emitted. The condition holds once
            // a non-empty list has been delivered.
            waitFor(() -> {
                db.getAllDownloadInfo().subscribe(saved::set);
                return saved.get() != null && !saved.get().isEmpty();
            });
            // Only one task was created, so the first record is the one checked.
            assertEquals(key, saved.get().get(0).getKey());
            assertEquals("4711.mp3", saved.get().get(0).getFileName());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Up to 100 rounds, each sleeping 50 ms and then running the main looper's due work, about 5 s
     * in all. It ends with an assert, so a timeout fails here with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
