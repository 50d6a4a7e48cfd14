/*
 * Binds each SpeechAvCommendModel in its list to a row inflated from item_speech_model_p08,
 * showing the model's name and its nickname. clear and addAll only change the backing list and
 * call no notify method. listType is stored and only handed back by getListType.
 */
package musicbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.record.speech.record.SpeechAvCommendModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The speech model list's rows (SpeechModelActivity): a recommended reading's name and its reader.
 * The list kind the page hands (2 for the speech models) is kept; no other kind is in the tree.
 */
public class RankingDataTable extends RecyclerView.Adapter<RankingDataTable.Holder> {

    private final Context context;
    private final int listType;
    private final List<SpeechAvCommendModel> items = new ArrayList<>();

    public RankingDataTable(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<SpeechAvCommendModel> models) {
        // A null list is ignored; otherwise the models are appended in order after any already
        // held, duplicates included.
        if (models != null) {
            items.addAll(models);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_speech_model_p08, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position indexes the list directly, so the list must match what the adapter was last
        // told, or this can go out of range.
        SpeechAvCommendModel model = items.get(position);
        holder.name.setText(model.getName());
        holder.reader.setText(model.getNickName());
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView reader;

        Holder(View itemView) {
            super(itemView);
            // The two labels are found once per holder and reused on each bind.
            name = itemView.findViewById(R.id.tv_speech_model_name);
            reader = itemView.findViewById(R.id.tv_speech_model_reader);
        }
    }
}
