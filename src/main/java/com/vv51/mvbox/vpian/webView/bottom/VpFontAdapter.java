/*
 * Feeds a RecyclerView with font entries whose own getViewType picks the holder: type 0 is a text
 * item, type 1 comes from AlbumListAdapter, and any other value is a header that holds recommended
 * fonts. The selected font id is shared state: text items are drawn highlighted when their id
 * matches it, and the header holder is kept so later changes reach it. Clicks on list items go to
 * the click listener, while picks in the header go to the select listener.
 */
package com.vv51.mvbox.vpian.webView.bottom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.repository.entities.http.VpTypeFaceRsp;
import com.vv51.mvbox.util.DensityUtil2;

import ii0.AlbumListAdapter;
import ii0.MemberAdapter;

import java.util.ArrayList;
import java.util.List;

public class VpFontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private Context context;

    private List<VpTypeFaceRsp.VpTypeItemRsp> fontItems = new ArrayList<>();
    private int bottomMargin; // 最后一行距底部的边距
    /**
     * Starts at -1; compared with each item's getFontId() at bind time.
     */
    private long selectedFontId = -1;
    /**
     * The most recent header holder created, kept so setSelectedFontId can pass it the new id
     * through l1.
     */
    private FontHeaderViewHolder headerHolder;
    private List<VpTypeFaceRsp.VpTypeItemRsp> recommendedFonts;
    private FontItemListener selectListener;
    private FontItemListener clickListener;

    public VpFontAdapter(Context context) {
        this.context = context;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if(viewType == 0) {
            viewHolder = MemberAdapter.create(parent);
        } else if(viewType == 1) {
            viewHolder = AlbumListAdapter.e1(parent);
        } else {
            // Any type other than 0 and 1 builds a header holder, seeded with the current
            // selection through p1.
            headerHolder = FontHeaderViewHolder.h1(parent);
            headerHolder.p1(selectedFontId);
            viewHolder = headerHolder;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // Type 1 items are not bound here, and the header gets data and the select callback only
        // when the recommended list is non-empty.
        if(viewType == 0) {
            bindTextItem(holder, position);
        } else if(viewType == 2) {
            FontHeaderViewHolder headerViewHolder = (FontHeaderViewHolder) holder;
            if(recommendedFonts != null && !recommendedFonts.isEmpty()) {
                headerViewHolder.g1(recommendedFonts);
                headerViewHolder.m1(this::onHeaderItemSelected);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return fontItems.get(position).getViewType();
    }

    private void bindTextItem(RecyclerView.ViewHolder holder, int position) {
        MemberAdapter viewHolder = (MemberAdapter) holder;
        // Margins are in dp: the last item uses bottomMargin and all others use 10. The parity of
        // the adapter position, which also counts the header and other types, alternates the side
        // margins, e.g. position 3 gets 5 on the left and 15 on the right.
        if(position == fontItems.size() - 1) {
            viewHolder.setBottomMargin(DensityUtil2.dip2px(context, bottomMargin));
        } else {
            viewHolder.setBottomMargin(DensityUtil2.dip2px(context, 10f));
        }

        if(position % 2 == 0) {
            viewHolder.setLeftMargin(DensityUtil2.dip2px(context, 15f));
            viewHolder.setRightMargin(DensityUtil2.dip2px(context, 5f));
        } else {
            viewHolder.setLeftMargin(DensityUtil2.dip2px(context, 5f));
            viewHolder.setRightMargin(DensityUtil2.dip2px(context, 15f));
        }

        viewHolder.bind(fontItems.get(position), selectedFontId == fontItems.get(position).getFontId());

        viewHolder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    private void onItemClick(RecyclerView.ViewHolder holder, View view) {
        // Reads the position at click time rather than the bound one, since the list may have
        // changed since binding; NO_POSITION means the holder is no longer tied to an item.
        int position = holder.getAdapterPosition();
        if(position == RecyclerView.NO_POSITION) {
            return;
        }
        if(clickListener != null) {
            clickListener.onFontSelected(fontItems.get(position));
        }
    }

    private void onHeaderItemSelected(VpTypeFaceRsp.VpTypeItemRsp fontItem) {
        if(selectListener != null) {
            selectListener.onFontSelected(fontItem);
        }
    }

    /**
     * Returns 0 for any id found among the recommended fonts, otherwise the first index in
     * fontItems with that id, and 0 when nothing matches. Example: id 7, not recommended and at
     * index 4, gives 4; an unknown id gives 0, the same as a match at index 0.
     */
    public int findFontPosition(long fontId) {
        if(recommendedFonts != null) {
            for(int i = 0; i < recommendedFonts.size(); i++) {
                if(fontId == recommendedFonts.get(i).getFontId()) {
                    return 0;
                }
            }
        }

        int position = 0;
        if(fontItems == null) {
            return position;
        }

        for(int i = 0; i < fontItems.size(); i++) {
            if(fontId == fontItems.get(i).getFontId()) {
                position = i;
                break;
            }
        }

        return position;
    }

    public long getSelectedFontId() {
        return this.selectedFontId;
    }

    /**
     * Passes the new id to the header and rebinds every row, so both the old and the new highlight
     * update.
     */
    void setSelectedFontId(long selectedFontId) {
        this.selectedFontId = selectedFontId;

        if(headerHolder != null) {
            headerHolder.l1(selectedFontId);
        }
        notifyDataSetChanged();
    }

    /**
     * Stores the id without notifying or updating the header, so rows on screen keep their old
     * highlight until the next rebind.
     */
    void setSelectedFontIdQuietly(long selectedFontId) {
        this.selectedFontId = selectedFontId;
    }

    @Override
    public int getItemCount() {
        return fontItems.size();
    }

    void setItemClickListener(FontItemListener listener) {
        this.clickListener = listener;
    }

    void setItemSelectListener(FontItemListener listener) {
        this.selectListener = listener;
    }

    /**
     * Keeps the given list itself, so changes the caller later makes to it show up at the next
     * rebind.
     */
    public void setFontItems(List<VpTypeFaceRsp.VpTypeItemRsp> fontItems) {
        this.fontItems = fontItems;
        notifyDataSetChanged();
    }

    public void setRecommendedFonts(List<VpTypeFaceRsp.VpTypeItemRsp> recommendedFonts) {
        this.recommendedFonts = recommendedFonts;
        notifyDataSetChanged();
    }

    /**
     * Shared by both listeners: the item comes from fontItems for clicks and from the header for
     * selections.
     */
    interface FontItemListener {
        void onFontSelected(VpTypeFaceRsp.VpTypeItemRsp fontItem);
    }
}
