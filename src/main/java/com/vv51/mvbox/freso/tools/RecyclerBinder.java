package com.vv51.mvbox.freso.tools;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Ties a list's image loading to its scrolling: while the list flings on its own the image
 * requests wait, and they go on once it stops or is touched again. Binding also puts the adapter on
 * the list when the caller has not put one there by the list's next frame (callers that set up the
 * adapter further, such as its stable ids, after binding). The callers name the same step in
 * several ways.
 */
public final class RecyclerBinder {

    private final RecyclerView recyclerView;

    private RecyclerBinder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinder of(RecyclerView recyclerView) {
        return new RecyclerBinder(recyclerView);
    }

    public static RecyclerBinder with(RecyclerView recyclerView) {
        return of(recyclerView);
    }

    public static RecyclerBinder from(RecyclerView recyclerView) {
        return of(recyclerView);
    }

    public static RecyclerBinder bind(RecyclerView recyclerView) {
        return of(recyclerView);
    }

    public void bind(RecyclerView.Adapter<?> adapter) {
        recyclerView.post(() -> {
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(view.getContext()).pauseRequests();
                } else {
                    Glide.with(view.getContext()).resumeRequests();
                }
            }
        });
    }

    public void attach(RecyclerView.Adapter<?> adapter) {
        bind(adapter);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        bind(adapter);
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter) {
        bind(adapter);
    }

    public void bindAdapter(RecyclerView.Adapter<?> adapter) {
        bind(adapter);
    }
}
