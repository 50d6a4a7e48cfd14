package reading;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.ReadingSong;

/**
 * The read-aloud part of the player's lyric view (LrcLinearLayout): for a reading song, the speech
 * button, the speech panel with the text's name, and the text's lyric panel, which the button opens
 * and closes. The button shows whether the reading plays. For any other song none of them shows.
 */
public class ReadingLyricManager {
    private final ImageView speechButton;
    private final TextView speechPanel;
    private final TextView lyricPanel;
    private ReadingSong readingSong;
    private int visibility = View.VISIBLE;

    public ReadingLyricManager(Context context, View host) {
        speechButton = new ImageView(context);
        speechButton.setImageResource(R.drawable.ui_message_icon_speechsounds_notice_nor);
        speechPanel = new TextView(context);
        lyricPanel = new TextView(context);
        speechButton.setOnClickListener(v -> toggleLyricPanel());
        ViewGroup parent = host.findViewById(R.id.rl_lrc);
        if (parent != null) {
            parent.addView(speechButton);
            parent.addView(speechPanel);
            parent.addView(lyricPanel);
        }
        refresh();
    }

    public void showReadingLyric(ReadingSong song) {
        readingSong = song;
        speechPanel.setText(song == null ? "" : song.getSpeechSongName());
        lyricPanel.setText(song == null ? "" : song.getSpeechSongName());
        lyricPanel.setTag(Boolean.FALSE);
        refresh();
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
        refresh();
    }

    public void onPlayControlChange(boolean isPlaying) {
        speechButton.setSelected(isPlaying);
    }

    public View getSpeechButton() {
        return speechButton;
    }

    public View getSpeechPanel() {
        return speechPanel;
    }

    public View getLyricPanel() {
        return lyricPanel;
    }

    public boolean isLyricPanelShown() {
        return lyricPanel.getVisibility() == View.VISIBLE;
    }

    private void toggleLyricPanel() {
        lyricPanel.setTag(!Boolean.TRUE.equals(lyricPanel.getTag()));
        refresh();
    }

    private void refresh() {
        boolean shown = readingSong != null && visibility == View.VISIBLE;
        speechButton.setVisibility(shown ? View.VISIBLE : View.GONE);
        speechPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
        lyricPanel.setVisibility(shown && Boolean.TRUE.equals(lyricPanel.getTag()) ? View.VISIBLE : View.GONE);
    }
}
