package pk0;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import el0.PlayerState;
import el0.SongPlayerPresenter;

/**
 * The live room song player's lyric panel: a row of lyric styles (the chosen one marked) and a
 * play/pause button showing the player's state. The styles' names and the panel's attribute
 * controls are not in the tree: the styles are numbered, {@value #STYLE_COUNT} of them (a guess),
 * and no attribute is changed from here.
 */
public class LrcPanel {
    private static final int STYLE_COUNT = 3;

    public interface Callback {
        void onStyleSelected(int index);

        void onPlayToggle();

        void onAttributesChanged(float[] attrs);
    }

    private final SongPlayerPresenter presenter;
    private Callback callback;
    private int selectedStyle;
    private TextView[] styleViews;
    private Button playButton;

    public LrcPanel(SongPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void init() {
        selectedStyle = 0;
    }

    public void setSelectedStyle(int index) {
        selectedStyle = index;
        if (styleViews != null) {
            for (int i = 0; i < styleViews.length; i++) {
                styleViews[i].setSelected(i == index);
            }
        }
    }

    public void refreshPlayState() {
        if (playButton != null) {
            playButton.setText(presenter.getPlayState() == PlayerState.PLAYING ? "||" : ">");
        }
    }

    public void show(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        styleViews = new TextView[STYLE_COUNT];
        for (int i = 0; i < STYLE_COUNT; i++) {
            final int index = i;
            TextView style = new TextView(context);
            style.setText(String.valueOf(i + 1));
            style.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onStyleSelected(index);
                }
            });
            styleViews[i] = style;
            content.addView(style);
        }
        playButton = new Button(context);
        playButton.setOnClickListener(v -> {
            if (callback != null) {
                callback.onPlayToggle();
            }
        });
        content.addView(playButton);
        setSelectedStyle(selectedStyle);
        refreshPlayState();
        Dialog dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.show();
    }
}
