package lyricselection;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.ksc.KscLine;
import com.vv51.mvbox.svideo.pages.music.lyric.LyricSelectionView;
import com.vv51.mvbox.util.StringUtils;

import java.util.List;

/**
 * Lyric range selection: the start and finish buttons of the selection view choose which end of
 * the range the next tapped line sets (start by default); the start end takes the line's start
 * time, the finish end its end time. The range is in milliseconds of the song.
 */
public class LyricSelectionPresenter {

    private final LyricSelectionView selectionView;
    private final RecyclerView lyricList;
    private final LyricSelectionAdapter adapter;
    private final List<KscLine> items;
    private long selectedStart;
    private long selectedEnd;
    private boolean pickingEnd;

    public LyricSelectionPresenter(LyricSelectionView selectionView, RecyclerView lyricList, LyricSelectionAdapter adapter, List<KscLine> items) {
        this.selectionView = selectionView;
        this.lyricList = lyricList;
        this.adapter = adapter;
        this.items = items;
        selectionView.getmStartButton().setOnClickListener(v -> pickingEnd = false);
        selectionView.getmFinishButton().setOnClickListener(v -> pickingEnd = true);
        adapter.setOnLineClickListener(this::onLineClick);
    }

    private void onLineClick(int position, KscLine line) {
        if (pickingEnd) {
            selectedEnd = line.getEndTime();
            if (selectedStart > selectedEnd) {
                selectedStart = line.getStartTime();
            }
        } else {
            selectedStart = line.getStartTime();
            if (selectedEnd < selectedStart) {
                selectedEnd = line.getEndTime();
            }
            pickingEnd = true;
        }
        adapter.setSelectedRange(selectedStart, selectedEnd);
    }

    public void setSelectedRange(long start, long end) {
        selectedStart = start;
        selectedEnd = end;
        adapter.setSelectedRange(start, end);
    }

    /** index 0 is the start, index 1 the end. */
    public long[] getSelectedRange() {
        return new long[]{selectedStart, selectedEnd};
    }

    /**
     * Parses the KSC file (or text) into the shared line list and shows it, scrolled to the
     * selected start; lineSize cuts longer lines (0: no cutting). Returns the same list.
     */
    public List<KscLine> loadLyrics(String content, int lineSize) {
        if (StringUtils.isEmpty(content)) {
            return items;
        }
        KscDocument document = new KscDocument(content, lineSize);
        document.load(content);
        items.clear();
        items.addAll(document.getContent());
        adapter.notifyDataSetChanged();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getStartTime() >= selectedStart) {
                lyricList.scrollToPosition(i);
                break;
            }
        }
        return items;
    }

    public void release() {
        selectionView.getmStartButton().setOnClickListener(null);
        selectionView.getmFinishButton().setOnClickListener(null);
        adapter.setOnLineClickListener(null);
    }
}
