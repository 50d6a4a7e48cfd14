package com.vv51.mvbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import server.FolderServer;

/**
 * The host's runner, not a test (surefire runs it only when named):
 *   mvn -o test -Dtest=StartRunner [-Dstart.server=DIR] [-Dstart.activity=com.vv51.mvbox.SomeActivity] [-Dstart.shot=file.png]
 * given a folder, first starts the server stand-in (server.FolderServer) answering from it and points the
 * program's server setting (AppConfig's "mvbox.server") at it; then starts the manifest's Application and its launcher Activity (or the one named), follows the
 * Activities that the program starts until it settles, prints the texts on that screen and
 * writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    private static FolderServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        String dir = System.getProperty("start.server");
        if (dir != null && !dir.isEmpty()) {
            server = new FolderServer(new File(dir), 0);
            String base = server.start();
            System.setProperty("mvbox.server", base);
            System.out.println("Server: " + base + " answering from " + new File(dir).getAbsolutePath());
        }
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        Intent intent = name == null || name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Activity activity = start(intent);
        for (int i = 0; i < 20; i++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = start(next);
        }
        settle();
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File shot = new File(System.getProperty("start.shot", "target/start.png"));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }

    private boolean first = true;

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        String cls = intent.getComponent().getClassName();
        System.out.println("Starting " + cls);
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(cls), intent);
        // An Activity that another one starts joins that one's task, so it is not the task's root.
        shadowOf(controller.get()).setIsTaskRoot(first);
        first = false;
        return controller.setup().get();
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
        }
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
