/*
 * Copies the given words into its own list and serves them as lines to a VerticalRotationView. The
 * view registers itself, and the adapter keeps it so a data change can reset it. Each line is a
 * new single-line TextView that shows one hot word.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.musicbox.newsearch.hotsearch.HotSearchModel;
import com.vv51.mvbox.selfview.verticalrotation.BaseVerticalRotationViewAdapter;
import com.vv51.mvbox.selfview.verticalrotation.VerticalRotationView;

import java.util.ArrayList;
import java.util.List;

/** The hot search words that rotate in the home search box, one line per word. */
public class HotSearchAdapter extends BaseVerticalRotationViewAdapter {

    private final Context context;
    /**
     * A private copy, so later changes to the caller's list are not seen until setData.
     */
    private final List<HotSearchModel> models = new ArrayList<>();
    private VerticalRotationView view;

    public HotSearchAdapter(Context context, List<HotSearchModel> models) {
        this.context = context;
        if (models != null) {
            this.models.addAll(models);
        }
    }

    public void setData(List<HotSearchModel> models) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        notifyDataSetChanged();
    }

    /** The word at position, null when there is none (the search then opens without a hint). */
    public HotSearchModel getModel(int position) {
        // Bounds-checked: with three words, positions 0 to 2 return a word and 3 or -1 return
        // null.
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    /** Rebuilds the rotation view's lines from the words. */
    public void notifyDataSetChanged() {
        // Before a view has registered there is nothing to rebuild, so new data waits for the next
        // registration.
        if (view != null) {
            view.resetView();
        }
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public int getId() {
        // Returns the same id, 0, for every position.
        return 0;
    }

    @Override
    public View getView(int position) {
        // A fresh TextView per call, no reuse; position must be within 0 to getCount() - 1.
        TextView textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText(models.get(position).getHotword());
        return textView;
    }

    @Override
    public void registerView(VerticalRotationView view) {
        // Remembered so notifyDataSetChanged can reset it, then passed on to the base class.
        this.view = view;
        super.registerView(view);
    }

    @Override
    public void unregisterView(VerticalRotationView view) {
        // Forgets the view only if it is the one held, so unregistering some other view keeps the
        // current one.
        if (this.view == view) {
            this.view = null;
        }
    }
}
