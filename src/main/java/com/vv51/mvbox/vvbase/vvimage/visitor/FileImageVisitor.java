/*
 * Reads an Image's picture straight from a file. Decoding, EXIF, animation and region decoding all
 * go through the file's absolute path, and equality is by the Image's file.
 */
package com.vv51.mvbox.vvbase.vvimage.visitor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.media.ExifInterface;
import android.net.Uri;

import com.vv51.mvbox.vvbase.vvimage.Image;

import java.io.File;
import java.io.IOException;

public class FileImageVisitor extends BaseImageVisitor {
    private final File mFile;

    public FileImageVisitor(File file) {
        mFile = file;
    }

    @Override
    public boolean imageEquals(Object o) {
        // File.equals compares path names, so two different paths to the same file count as
        // unequal.
        return o instanceof Image && mFile != null && mFile.equals(((Image) o).getFile());
    }

    @Override
    public ExifInterface getExifInterface() throws IOException {
        // Unlike checkFile, there is no null check here: a null file throws NullPointerException.
        // A missing or unreadable file surfaces as IOException.
        return new ExifInterface(mFile.getAbsolutePath());
    }

    @Override
    public boolean checkFile() {
        // Only a readable regular file passes. A directory, a missing path or a null file returns
        // false.
        return mFile != null && mFile.isFile() && mFile.canRead();
    }

    @Override
    public Bitmap decodeStream(BitmapFactory.Options options) {
        // decodeFile returns null rather than throwing when the file cannot be decoded. With
        // inJustDecodeBounds it only fills the options.
        return BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
    }

    @Override
    public Image.BitmapRegionDecoderRes getBitmapRegionDecoderRes() {
        return Image.BitmapRegionDecoderRes.create(mFile);
    }

    @Override
    public Uri getRealUri() {
        return Uri.fromFile(mFile);
    }

    @Override
    public String getImageName() {
        return mFile.getName();
    }

    @Override
    public Movie getAnimMovie() {
        return Movie.decodeFile(mFile.getAbsolutePath());
    }
}
