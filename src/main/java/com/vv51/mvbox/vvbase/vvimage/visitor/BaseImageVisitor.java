package com.vv51.mvbox.vvbase.vvimage.visitor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.media.ExifInterface;
import android.net.Uri;

import com.vv51.mvbox.vvbase.vvimage.Image;

import java.io.IOException;

/** How an Image reads its picture: from a file or from a content Uri. */
public abstract class BaseImageVisitor {

    /** Whether o is an Image of the same picture. */
    public abstract boolean imageEquals(Object o);

    public abstract ExifInterface getExifInterface() throws IOException;

    /** Whether the picture can be read. */
    public abstract boolean checkFile();

    /** The decoded bitmap, or null; with inJustDecodeBounds only the options are filled. */
    public abstract Bitmap decodeStream(BitmapFactory.Options options);

    public abstract Image.BitmapRegionDecoderRes getBitmapRegionDecoderRes();

    public abstract Uri getRealUri();

    public abstract String getImageName();

    /** The picture as an animation (a GIF), or null. */
    public abstract Movie getAnimMovie();
}
