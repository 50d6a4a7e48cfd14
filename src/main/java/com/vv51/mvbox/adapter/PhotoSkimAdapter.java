/*
 * Shows one ImageView per picture of the album, built when the pager asks for the page and removed
 * when it drops it. Each picture is loaded from its file path as a file Uri and scaled to fit the
 * page.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.vv51.mvbox.module.PhotoAibum;

import java.io.File;

/** The pictures of one album of the device, one page each, fitted to the screen. */
public class PhotoSkimAdapter extends PagerAdapter {

    private final Context context;
    private final PhotoAibum album;

    public PhotoSkimAdapter(Context context, PhotoAibum album) {
        this.context = context;
        this.album = album;
    }

    @Override
    public int getCount() {
        // A null picture list gives no pages.
        return album.getBitList() == null ? 0 : album.getBitList().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the ImageView returned by instantiateItem, so identity decides.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A new view per instantiation; nothing is cached between pages.
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setImageURI(Uri.fromFile(new File(album.getBitList().get(position).getmFilePath())));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view is the whole cleanup, matching the addView in instantiateItem.
        container.removeView((View) object);
    }

    /** The pages' pictures are dropped with their views; nothing else is held. */
    public void release() {
    }
}
