/*
 * Each read goes through open, and every caller wraps the stream in try-with-resources, so each
 * stream is closed after its single use. checkFile, decodeStream and getAnimMovie turn failures
 * into false or null. getExifInterface lets IOException reach its caller.
 */
package com.vv51.mvbox.vvbase.vvimage.visitor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.media.ExifInterface;
import android.net.Uri;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.vvbase.vvimage.Image;

import java.io.IOException;
import java.io.InputStream;

/** Reads a picture through the content resolver, opening a new stream for each read. */
public class UriImageVisitor extends BaseImageVisitor {
    private final Uri mUri;

    public UriImageVisitor(Uri uri) {
        mUri = uri;
    }

    private InputStream open() throws IOException {
        // openInputStream may return null. Turning that into an IOException gives callers one
        // failure path.
        InputStream in = VVApplication.getApplicationLike().getContentResolver().openInputStream(mUri);
        if (in == null) {
            throw new IOException("no stream for " + mUri);
        }
        return in;
    }

    @Override
    public boolean imageEquals(Object o) {
        // Uri equality compares the string forms, so two spellings of the same item do not match.
        return o instanceof Image && mUri != null && mUri.equals(((Image) o).getRealUri());
    }

    @Override
    public ExifInterface getExifInterface() throws IOException {
        try (InputStream in = open()) {
            // ExifInterface reads the attributes from the stream inside its constructor, so the
            // stream can close when the block ends.
            return new ExifInterface(in);
        }
    }

    @Override
    public boolean checkFile() {
        // Opening a stream is the whole test, and nothing is read, so an item that exists but
        // cannot be decoded still passes. A RuntimeException such as a SecurityException also
        // counts as false.
        try (InputStream in = open()) {
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public Bitmap decodeStream(BitmapFactory.Options options) {
        try (InputStream in = open()) {
            // With inJustDecodeBounds this returns null and only fills the options. The next call
            // reopens the Uri for the full decode.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public Image.BitmapRegionDecoderRes getBitmapRegionDecoderRes() {
        return Image.BitmapRegionDecoderRes.create(mUri);
    }

    @Override
    public Uri getRealUri() {
        return mUri;
    }

    @Override
    public String getImageName() {
        // getLastPathSegment gives null for a Uri with no path.
        return mUri.getLastPathSegment();
    }

    @Override
    public Movie getAnimMovie() {
        try (InputStream in = open()) {
            return Movie.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
