/*
 * Turns the list of images into full-screen pages: each page is one ImageContentView that fills
 * the parent over black, and each bind sets the listeners and loads the URL at its position. The
 * list is kept by reference and not copied, so any change to it must be followed by a notify call
 * on the adapter.
 */
package com.vv51.mvbox.dynamic.preview;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.dynamic.detail.views.DynamicNineGridView;

import java.util.List;

/**
 * The pages of a post's pictures previewed full screen: one picture a page, over black. A tap on
 * a page goes to the click listener, a long press to the long-press listener (none when null).
 */
class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PageHolder> {

    private final List<? extends DynamicNineGridView.NineGridImage> images;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    PreviewAdapter(List<? extends DynamicNineGridView.NineGridImage> images, View.OnClickListener clickListener,
                   View.OnLongClickListener longClickListener) {
        this.images = images;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All pages share one view type, so only the view is made here; what it shows is set in
        // onBindViewHolder.
        ImageContentView image = new ImageContentView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setBackgroundColor(Color.BLACK);
        return new PageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // Listeners are set again on every bind because holders are reused for other positions.
        holder.image.setOnClickListener(clickListener);
        holder.image.setOnLongClickListener(longClickListener);
        ImageLoader2.loadImage(holder.image, images.get(position).getUrl());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Keeps the page's image view typed, so binding needs no cast.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageContentView image;

        PageHolder(ImageContentView image) {
            super(image);
            this.image = image;
        }
    }
}
