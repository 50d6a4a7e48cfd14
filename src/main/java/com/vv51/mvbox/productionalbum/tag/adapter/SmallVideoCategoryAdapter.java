/*
 * Backs a single-choice RecyclerView list of album categories and tracks the choice as a list
 * position, where -1 means nothing is chosen. The chosen row's text is marked selected and drawn
 * with fake bold. Rows report clicks to the listener by position, and callers either set the
 * position directly or look it up by tag. Every change triggers a full rebind.
 */
package com.vv51.mvbox.productionalbum.tag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.AlbumCategoryInfo;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoCategoryAdapter extends RecyclerView.Adapter<SmallVideoCategoryAdapter.CategoryViewHolder> {
    /**
     * -1 means no selection. setData leaves this value untouched, so it keeps pointing at the same
     * position in the new list.
     */
    private int selectedIndex = -1;
    private Context context;
    private List<AlbumCategoryInfo> categories = new ArrayList<>();
    private CategoryClickListener itemClickListener;

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /**
     * An empty or null tag returns without a rebind. The first category whose tag equals the
     * argument wins, and if none matches the previous selection stays. Example: tags [Music,
     * Dance] with selectByTag("Dance") sets index 1.
     */
    public void selectByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        for(int i = 0; i < categories.size(); i++) {
            AlbumCategoryInfo category = categories.get(i);
            if (tag.equals(category.getTag())) {
                this.selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null while nothing is selected, otherwise the item at the stored position.
     */
    public AlbumCategoryInfo getSelectedCategory() {
        if (selectedIndex != -1) {
            return categories.get(selectedIndex);
        }
        return null;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_svideo_album_category, null);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        AlbumCategoryInfo category = categories.get(position);
        holder.container.setOnClickListener(view -> dispatchItemClick(position, view));

        holder.textView.setText(category.getTag());
        // Both the selected state and fake bold are set on every bind, true or false, because a
        // recycled holder would otherwise keep another row's styling.
        holder.textView.setSelected(selectedIndex == position);
        holder.textView.getPaint().setFakeBoldText(selectedIndex == position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setData(List<AlbumCategoryInfo> items) {
        categories.clear();
        categories.addAll(items);
        notifyDataSetChanged();
    }

    public SmallVideoCategoryAdapter(Context context) {
        this.context = context;
    }

    private void dispatchItemClick(int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(pos);
        }
    }

    public void setOnItemClickListener(CategoryClickListener listener) {
        itemClickListener = listener;
    }

    public interface CategoryClickListener {
        void onItemClick(int pos);
    }

    protected class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private RelativeLayout container;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_article_text);
            container = itemView.findViewById(R.id.rl_article_item);
        }
    }
}
