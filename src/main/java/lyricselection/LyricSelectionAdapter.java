/*
 * Backs a RecyclerView with a list of KSC lines, one centred TextView per line, coloured white or
 * grey by whether the line lies wholly inside a stored time range. setSelectedRange stores the
 * range and rebinds every row. Each bind reads the range and attaches a click handler that reports
 * the tapped line through the listener set by setOnLineClickListener.
 */
package lyricselection;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.player.ksc.KscLine;

import java.util.List;

/**
 * One row per KSC line of the lyric selection page; lines inside the selected time range are
 * shown highlighted, and a tap on a line is passed to the listener.
 */
public class LyricSelectionAdapter extends RecyclerView.Adapter<LyricSelectionAdapter.LineHolder> {

    public interface OnLineClickListener {
        void onLineClick(int position, KscLine line);
    }

    /**
     * Held by reference and read on each bind and count, so a caller that changes it must notify
     * the adapter, as the presenter's loadLyrics does.
     */
    private final List<KscLine> lines;
    /**
     * Song milliseconds; both start at 0, so no line is highlighted until a range whose end is
     * above its start is set.
     */
    private long selectedStart;
    private long selectedEnd;
    private OnLineClickListener listener;

    public LyricSelectionAdapter(List<KscLine> lines) {
        this.lines = lines;
    }

    public void setOnLineClickListener(OnLineClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedRange(long start, long end) {
        selectedStart = start;
        selectedEnd = end;
        // Any row's colour may change, so all rows are rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setGravity(Gravity.CENTER);
        // 8 dp in pixels: at density 2.0 this gives 16 px on each side.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        return new LineHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull LineHolder holder, int position) {
        KscLine line = lines.get(position);
        holder.text.setText(line.getText());
        // A line counts only when it lies fully inside the range. With a range of 1000..5000, a
        // line at 1200..4800 is white and a line at 4800..5200 is grey. An empty or inverted range
        // highlights nothing.
        boolean selected = selectedEnd > selectedStart && line.getStartTime() >= selectedStart && line.getEndTime() <= selectedEnd;
        holder.text.setTextColor(selected ? Color.WHITE : Color.GRAY);
        holder.text.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time rather than taken from the bind, since rows
                // can move after binding; NO_POSITION drops the tap.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onLineClick(pos, lines.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    static class LineHolder extends RecyclerView.ViewHolder {
        final TextView text;

        LineHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
