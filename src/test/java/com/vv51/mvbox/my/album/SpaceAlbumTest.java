/*
 * Runs a local picture server beside the canned JSON server, whose reply lists two photos
 * addressed on that picture server. The test opens the user's own space, taps the album row, opens
 * the started album page and waits for the grid to hold both photos. After layout it checks that
 * both cells are on screen and the loading block is hidden. It then waits for the first cell's
 * picture and compares its centre pixel with the colour the picture server paints.
 */
package com.vv51.mvbox.my.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.my.my.NewMyActivityTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/**
 * The album row of the user's own space opens the space's album, which shows the photos the server
 * lists, each cell with the picture served at its address, and no loading block over them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpaceAlbumTest {

    private static final int PICTURE_SIDE = 40;
    /**
     * setRGB on a TYPE_INT_RGB image keeps only the colour bits, and the PNG decodes as opaque, so
     * the shown pixel reads back with full 0xFF alpha and equals this constant.
     */
    private static final int PICTURE_COLOR = 0xFF3366CC;

    /**
     * Declared above the rule, so by Java's field order it is already started and bound to its
     * port when the rule and its supplier are created.
     */
    private final HttpServer pictures = pictureServer();

    @Rule
    public final LocalJsonServer server = new LocalJsonServer(() -> {
        // The picture server binds port 0, so the system picks a free port, and the address is
        // built from that port whenever the supplier runs.
        String address = "http://127.0.0.1:" + pictures.getAddress().getPort() + "/";
        return "{\"retCode\":1000,\"spacephotos\":["
                + "{\"fileDomain\":\"" + address + "\",\"fileURL\":\"" + address + "a.jpg\",\"photoID\":1},"
                + "{\"fileDomain\":\"" + address + "\",\"fileURL\":\"" + address + "b.jpg\",\"photoID\":2}]}";
    });

    @After
    public void stopPictures() {
        // Stops the picture server with no delay after the test, since each test instance starts
        // its own.
        pictures.stop(0);
    }

    @Test
    public void albumRowOpensTheSpacePhotos() {
        NewMyActivityTest.openMySpace().findViewById(R.id.rl_space_user_album).performClick();
        AlbumActivity album = TestPages.open(AlbumActivity.class, TestPages.nextStarted());
        RecyclerView grid = (RecyclerView) album.getSupportFragmentManager().findFragmentByTag("ALBUM").getView();
        // Waits for the reply's two photos to reach the grid's adapter.
        NewMyActivityTest.waitFor(() -> grid.getAdapter().getItemCount() == 2);

        assertEquals(2, grid.getAdapter().getItemCount());
        // One more idle lets the grid lay out, so its child count reflects cells actually on
        // screen.
        TestPages.idle(1);
        assertTrue(grid.isShown());
        assertEquals(2, grid.getChildCount());
        assertFalse(album.findViewById(R.id.ll_mv_prepare_loading).isShown());

        ImageContentView cell = (ImageContentView) grid.getChildAt(0);
        // The picture arrives over HTTP, so the cell has no drawable until the download and decode
        // finish.
        NewMyActivityTest.waitFor(() -> cell.getDrawable() != null);
        Drawable picture = cell.getDrawable();
        assertTrue("the cell shows no picture", picture instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) picture).getBitmap();
        // Every pixel has the same colour, so the centre pixel holds it at whatever size the
        // loader decodes to.
        assertEquals(PICTURE_COLOR, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** Answers every request with a square PNG picture of PICTURE_SIDE pixels. */
    private static HttpServer pictureServer() {
        try {
            BufferedImage image = new BufferedImage(PICTURE_SIDE, PICTURE_SIDE, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < PICTURE_SIDE; x++) {
                for (int y = 0; y < PICTURE_SIDE; y++) {
                    image.setRGB(x, y, PICTURE_COLOR);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            byte[] body = png.toByteArray();
            // A backlog of 0 leaves the connection queue size to the system.
            HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            pictures.createContext("/", exchange -> {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                // The known body length goes into the header, so the client reads exactly the PNG
                // bytes.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            pictures.start();
            return pictures;
        } catch (IOException e) {
            // Rethrown unchecked so the field initializer can call this method.
            throw new UncheckedIOException(e);
        }
    }
}
