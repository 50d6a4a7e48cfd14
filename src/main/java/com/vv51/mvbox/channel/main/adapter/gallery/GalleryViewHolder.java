package com.vv51.mvbox.channel.main.adapter.gallery;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row of the channel's list that shows one item of an album, with the album it belongs to. */
public abstract class GalleryViewHolder extends RecyclerView.ViewHolder {

    private GalleryGroup galleryGroup;
    private GalleryGroup.GalleryItem galleryItem;

    protected GalleryViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void setGallery(GalleryGroup group, GalleryGroup.GalleryItem item) {
        this.galleryGroup = group;
        this.galleryItem = item;
    }

    public GalleryGroup getGalleryGroup() {
        return galleryGroup;
    }

    public GalleryGroup.GalleryItem getGalleryItem() {
        return galleryItem;
    }
}
