/*
 * Shows one page of a pager as a plain list. rows is the backing list the adapter reads, loadData
 * asks the PageLoader for this page index and kind, and a tapped row is handed to loader.share
 * with the same kind. Each row is a padded TextView whose text comes from nameOf.
 */
package com.vv51.mvbox.musicbox.singerpage;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.svideo.views.pageview.PageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager page of the group share screens: one list of the user's works, albums, articles or
 * small videos, pulled to refresh and loaded on as it scrolls; a tap shares the row into the group.
 * Rows are built in code and show the item's name.
 */
public class PickListPage extends PagedListPage<PickListPage.RowAdapter, Object> {

    /**
     * Tried in this order by nameOf, and the first non-empty one wins: an item with an empty name
     * and a title of "Hits" shows "Hits".
     */
    private static final String[] NAME_FIELDS = {"name", "title", "articleTitle", "fileTitle", "songName",
            "collectionName", "albumName", "description", "originalDescription"};

    private final PageLoader loader;
    private final int pageIndex;
    private final int kind;
    private final String title;
    private final String emptyText;
    private final List<Object> rows = new ArrayList<>();
    private final RowAdapter adapter = new RowAdapter();

    public PickListPage(Context context, PageLoader loader, int pageIndex, int kind, String title, String emptyText) {
        super(context);
        this.loader = loader;
        this.pageIndex = pageIndex;
        this.kind = kind;
        this.title = title;
        this.emptyText = emptyText;
    }

    /** The text a row shows: the first of the item's name fields that it has. */
    public static String nameOf(Object item) {
        if (item instanceof String) {
            return (String) item;
        }
        // Beans and maps become a JSONObject through fastjson. Anything else, or an item with none
        // of the fields set, falls through to String.valueOf, which gives the text "null" for a
        // null item.
        Object json = JSON.toJSON(item);
        if (json instanceof JSONObject) {
            for (String field : NAME_FIELDS) {
                String value = ((JSONObject) json).getString(field);
                if (value != null && !value.isEmpty()) {
                    return value;
                }
            }
        }
        return String.valueOf(item);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public RowAdapter getAdapter() {
        return adapter;
    }

    @Override
    public String getEmptyText() {
        return emptyText;
    }

    @Override
    public List<Object> getDataList() {
        return rows;
    }

    @Override
    public void loadData(boolean refresh) {
        // A refresh starts at offset 0; otherwise the offset is the number of rows already held,
        // so with 20 rows the next request starts at 20.
        loader.loadPage(pageIndex, kind, refresh, refresh ? 0 : rows.size());
    }

    public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 14 dp is converted to pixels for the screen, e.g. 28 px at a density of 2, and used
            // on all four sides.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = rows.get(position);
            ((TextView) holder.itemView).setText(nameOf(item));
            // Set again on every bind, so a recycled row shares the item it now shows, not the one
            // it was created for.
            holder.itemView.setOnClickListener(v -> loader.share(kind, item));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
