/*
 * Shows the subscribe preview's story pages in a RecyclerView. Each position's PagerStateModel
 * supplies a background drawable, a header and body text, which onBindViewHolder copies into the
 * holder's three views. The owner fills the models before handing the list over, and the adapter
 * only reads them.
 */
package fd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.R;

import java.util.List;

/** The subscribe preview's story pages: each a background picture with its header and text. */
public class SubscribePreviewPagerAdapter extends RecyclerView.Adapter<SubscribePreviewPagerAdapter.PageHolder> {

    /** One story page: its picture, header and text resources. */
    public static class PagerStateModel {
        private int imgResId;
        /**
         * Despite its name this holds a string resource id, not text: onBindViewHolder passes it
         * to TextView.setText(int), which looks the id up, so a plain number here fails at bind
         * time.
         */
        private int headerText;
        private int textResId;

        public int getImgResId() {
            return imgResId;
        }

        public void setImgResId(int imgResId) {
            this.imgResId = imgResId;
        }

        public int getHeaderText() {
            return headerText;
        }

        public void setHeaderText(int headerText) {
            this.headerText = headerText;
        }

        public int getTextResId() {
            return textResId;
        }

        public void setTextResId(int textResId) {
            this.textResId = textResId;
        }
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final ImageView background;
        final TextView header;
        final TextView text;

        PageHolder(View view) {
            super(view);
            background = view.findViewById(R.id.iv_story_bg);
            header = view.findViewById(R.id.tv_story_header);
            text = view.findViewById(R.id.tv_story_text);
        }
    }

    /**
     * This is the caller's own list reference, and the adapter never notifies itself, so whoever
     * edits the list afterwards must call a notify method for the pages to change.
     */
    private final List<PagerStateModel> states;

    public SubscribePreviewPagerAdapter(List<PagerStateModel> states) {
        this.states = states;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the page itself; parent is still passed
        // so the layout's root params resolve against it.
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_preview_page, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        PagerStateModel state = states.get(position);
        holder.background.setImageResource(state.getImgResId());
        holder.header.setText(state.getHeaderText());
        holder.text.setText(state.getTextResId());
    }

    @Override
    public int getItemCount() {
        return states.size();
    }
}
