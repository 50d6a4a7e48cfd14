/*
 * Lists found works as bare TextViews and colours the server-given index runs in each row's text.
 * updateData replaces or extends the backing list, clearData empties it and redraws, and
 * onBindViewHolder builds a SpannableString for each row: the dynamic's name, else its original
 * description, else empty. onActivityResult only records whether a result came back OK, which the
 * caller reads through isSpaceAvChanged.
 */
package spacework;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.discover.recyclerview.adapter.space.EnterType;
import com.vv51.mvbox.repository.entities.HighLightDynamic;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the space work search (and the space search's results): each found work's name (a post's text), the server's matched ranges (`nameHighlight`, first and last index of each run)
 * coloured. A page opened from a row that answers OK marks the space's works changed.
 */
public class BeautyShapeItem extends RecyclerView.Adapter<BeautyShapeItem.Holder> {

    private final BaseFragmentActivity activity;
    private final EnterType enterType;
    private final List<HighLightDynamic> items = new ArrayList<>();
    private String userId;
    private String keyWord;
    /**
     * Set by the first RESULT_OK and never reset in this class, so it stays true for as long as
     * the adapter lives.
     */
    private boolean spaceAvChanged;

    public BeautyShapeItem(BaseFragmentActivity activity, EnterType enterType, boolean showHeader, ContactTable view) {
        this.activity = activity;
        this.enterType = enterType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /** append: after the rows already listed, else in their place. */
    public void updateData(boolean append, List<HighLightDynamic> data) {
        // When not appending, the old rows are dropped first so the new page takes their place;
        // data must not be null, since ArrayList.addAll throws on null.
        if (!append) {
            items.clear();
        }
        items.addAll(data);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isSpaceAvChanged() {
        return spaceAvChanged;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            spaceAvChanged = true;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a TextView that fills the width and wraps its height; no layout file is
        // inflated.
        TextView text = new TextView(activity);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HighLightDynamic item = items.get(position);
        String text = item.getDynamics() == null ? null : item.getDynamics().getName();
        if (text == null && item.getDynamics() != null) {
            // A dynamic without a name (a space's post) shows its text.
            text = item.getDynamics().getOriginalDescription();
        }
        // Falling back to an empty string keeps the span and the range checks below free of null.
        if (text == null) {
            text = "";
        }
        SpannableString shown = new SpannableString(text);
        if (item.getHightIndex() != null) {
            for (int[] range : item.getHightIndex()) {
                // A run is used only if it has two indexes, starts at 0 or later, is not reversed
                // and ends inside the text. With text "hello" (length 5), [1,3] is coloured, while
                // [3,5] is skipped because 5 is past the last index 4.
                if (range != null && range.length >= 2 && range[0] >= 0 && range[0] <= range[1] && range[1] < text.length()) {
                    // The server's last index is inclusive, so one is added to give setSpan its
                    // exclusive end: [1,3] colours "ell".
                    shown.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ff4e46)), range[0], range[1] + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        holder.text.setText(shown);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
