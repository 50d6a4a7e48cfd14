/*
 * Checks how PictureSizeFormatUtil rewrites image addresses. Fixed resolutions append a suffix
 * after the file name, with any _300-style size tag removed and any query string kept at the end.
 * Custom sizes append a width or width-and-height suffix. Null, file, non-image and ORG_URL inputs
 * come back unchanged, with null giving an empty string.
 */
package com.vv51.mvbox.util.fresco;

import static org.junit.Assert.assertEquals;

import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil.PictureResolution;

import org.junit.Test;

public class PictureSizeFormatUtilTest {

    @Test
    public void fixedSizesAddTheirSuffixAfterTheImageName() {
        // The _300 tag is removed from the name before the suffix is added, giving a.jpg.ss.webp.
        assertEquals("https://h/a.jpg.ss.webp",
                PictureSizeFormatUtil.formatPictureUrl("https://h/a_300.jpg", PictureResolution.SMALL_IMG));
        assertEquals("https://h/a.jpeg.mm.jpg",
                PictureSizeFormatUtil.formatPictureUrl("https://h/a.jpeg", PictureResolution.MEDIUM_IMG_JPG));
        // The query string moves to after the appended suffix.
        assertEquals("https://h/a.png.oo.webp?useProxy=1",
                PictureSizeFormatUtil.formatPictureUrl("https://h/a.png?useProxy=1", PictureResolution.ORG_IMG));
    }

    @Test
    public void otherUrlsAreLeftAsTheyAre() {
        assertEquals("", PictureSizeFormatUtil.formatPictureUrl(null, PictureResolution.BIG_IMG));
        // A file address, a video name and the ORG_URL resolution are each expected back exactly
        // as given.
        assertEquals("file:///a.jpg", PictureSizeFormatUtil.formatPictureUrl("file:///a.jpg", PictureResolution.BIG_IMG));
        assertEquals("https://h/a.mp4", PictureSizeFormatUtil.formatPictureUrl("https://h/a.mp4", PictureResolution.BIG_IMG));
        assertEquals("https://h/a.jpg", PictureSizeFormatUtil.formatPictureUrl("https://h/a.jpg", PictureResolution.ORG_URL));
    }

    @Test
    public void customSizesAskForWidthAndHeight() {
        assertEquals("https://h/a.jpg.cs200x100.t.webp", PictureSizeFormatUtil.formatPictureSize("https://h/a.jpg", 200, 100));
        assertEquals("https://h/a.gif.cw200.t.webp", PictureSizeFormatUtil.formatPictureWidth("https://h/a.gif", 200));
        // A zero width with height 100 yields only the cw0 width form, without the height.
        assertEquals("https://h/a.png.cw0.t.webp", PictureSizeFormatUtil.formatPictureSize("https://h/a.png", 0, 100));
        assertEquals("https://h/a.png.cw750.t.webp",
                PictureSizeFormatUtil.formatPictureUrlByResolution("https://h/a.png", PictureResolution.COVER_750));
    }

    @Test
    public void theLastPathSegmentIsEncodedOnce() {
        assertEquals("https://h/d/my+pic.jpg.tt.webp",
                PictureSizeFormatUtil.formatPictureUrl("https://h/d/my pic.jpg", PictureResolution.TINY_IMG));
        // An already encoded %20 is not encoded a second time, so both inputs give the same my+pic
        // name.
        assertEquals("https://h/d/my+pic.jpg.tt.webp",
                PictureSizeFormatUtil.formatPictureUrl("https://h/d/my%20pic.jpg", PictureResolution.TINY_IMG));
    }
}
