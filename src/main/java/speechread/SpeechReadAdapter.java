/*
 * Keeps its own list of read items and binds each row from the item's text info. The caller fills
 * the list with clear and addAll and must notify the adapter itself, because neither method does.
 */
package speechread;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.http.SpeechReadItem;
import com.vv51.mvbox.repository.entities.http.SpeechTextInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's recite texts, one a row (name and author) with its "recite" button; the button is
 * tagged with the row's text (`tag_source`) and handed to the listener.
 */
public class SpeechReadAdapter extends RecyclerView.Adapter<SpeechReadAdapter.Holder> {

    private final List<SpeechReadItem> items = new ArrayList<>();
    private final View.OnClickListener listener;

    public SpeechReadAdapter(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        items.clear();
    }

    public void addAll(List<SpeechReadItem> list) {
        // A null list is ignored, so a failed or empty load keeps the rows already shown.
        if (list != null) {
            items.addAll(list);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speech_read_p08, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The text info can be null. The name and author then show empty text and the button's tag
        // is null, so the click listener must handle a null tag.
        SpeechTextInfo info = items.get(position).getSpeechTextInfo();
        holder.name.setText(info != null ? info.getTextName() : null);
        holder.author.setText(info != null ? info.getAuthor() : null);
        holder.recite.setTag(R.id.tag_source, info);
        // Every row shares one listener. Which text was tapped is known only from the tag set just
        // above, which is rebound whenever a recycled holder shows a new position.
        holder.recite.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView author;
        final View recite;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_speech_read_name_p08);
            author = itemView.findViewById(R.id.tv_speech_read_author_p08);
            recite = itemView.findViewById(R.id.recite_image_item_choose_recite);
        }
    }
}
