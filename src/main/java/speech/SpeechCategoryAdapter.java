/*
 * Holds a list of SpeechCategory items that only grows, and binds each one to an inflated grid
 * cell: a Fresco-loaded picture, its name and its description. addAll appends without notifying,
 * so the caller has to call a notify method before new cells appear. A tap on a cell opens the
 * detail screen for the category that the cell shows at that moment.
 */
package speech;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.speech.cotegory.SpeechCategoryDetailActivity;
import com.vv51.mvbox.repository.entities.http.SpeechCategory;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The speech categories in the category screen's grid: each one's picture, name and description;
 * a category opens its texts.
 */
public class SpeechCategoryAdapter extends RecyclerView.Adapter<SpeechCategoryAdapter.Holder> {

    private final List<SpeechCategory> categories = new ArrayList<>();

    public void addAll(List<SpeechCategory> list) {
        // A null list is ignored, leaving the current categories as they are.
        if (list != null) {
            categories.addAll(list);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speech_category_p08, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SpeechCategory category = categories.get(position);
        // The cell shows the category's big photo.
        FrescoImageLoader.loadImage(holder.picture, category.getBigPhotoUrl());
        holder.name.setText(category.getTextCategoryName());
        holder.desc.setText(category.getTextCategoryDesc());
        // The listener is set again on every bind and captures this position's category, so a
        // recycled cell opens the category it now shows, passing its id and name.
        holder.itemView.setOnClickListener(v -> SpeechCategoryDetailActivity.start(
                category.getTextCategoryId(), category.getTextCategoryName()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final BaseSimpleDrawee picture;
        final TextView name;
        final TextView desc;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once for each holder and reused on every bind.
            picture = itemView.findViewById(R.id.sd_speech_category_p08);
            name = itemView.findViewById(R.id.tv_speech_category_name_p08);
            desc = itemView.findViewById(R.id.tv_speech_category_desc_p08);
        }
    }
}
