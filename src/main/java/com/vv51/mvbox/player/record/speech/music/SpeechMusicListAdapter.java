/*
 * Shows a list of speech music in a RecyclerView for SpeechChooseMusicActivity. setModels fills
 * the rows, and each bind sets a row's name, singer and selected look from the activity's chosen
 * model. A tap hands the row's model back to the activity along with the adapter's source string.
 */
package com.vv51.mvbox.player.record.speech.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;

/** A page of speech music: a row shows its name and singer; a tap chooses it on the screen. */
public class SpeechMusicListAdapter extends RecyclerView.Adapter<SpeechMusicListAdapter.Holder> {

    private final List<SpeechMusicModel> models = new ArrayList<>();
    private final SpeechChooseMusicActivity activity;
    private final String source;

    public SpeechMusicListAdapter(SpeechChooseMusicActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    /**
     * Copies the given items into the adapter's own list, so later adds or removes on the caller's
     * list don't show here. A null list empties the page, and every row is then refreshed.
     */
    public void setModels(List<SpeechMusicModel> list) {
        models.clear();
        if (list != null) {
            models.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view to
        // the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speech_model_p08, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SpeechMusicModel model = models.get(position);
        holder.name.setText(model.getSpeechSongName());
        holder.singer.setText(model.getSinger());
        // Selection is worked out again at each bind against the activity's current choice, so a
        // row's look only follows a new choice once that row is rebound.
        holder.itemView.setSelected(SpeechMusicHelper.isSameModel(model, activity.getSelectedModel()));
        holder.itemView.setOnClickListener(v -> activity.handleModelSelected(model, source));
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView singer;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_speech_model_name);
            singer = view.findViewById(R.id.tv_speech_model_reader);
        }
    }
}
