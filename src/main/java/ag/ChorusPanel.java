package ag;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import songplayer.SongPlayerContract;

/**
 * The chat room song player's chorus panel (opened by the bar's lyrics button): a row of chorus
 * states (the chosen one marked), a play toggle showing the presenter's toggle, and one weight
 * slider per singer. The states' names and the singers' count are not in the tree: the states are
 * numbered, {@value #STATE_COUNT} of them, and {@value #WEIGHT_COUNT} singers (lead and chorus),
 * both guesses. The panel only reports picks; its listener hands them to the presenter.
 */
public class ChorusPanel {
    private static final int STATE_COUNT = 3;
    private static final int WEIGHT_COUNT = 2;
    private static final int WEIGHT_MAX = 100;

    public interface Listener {
        void onStateSelected(int state);

        void onToggleClicked();

        void onWeightsChanged(float[] weights);
    }

    private final SongPlayerContract presenter;
    private Listener listener;
    private int state;
    private boolean toggleOn;
    private final float[] weights = new float[WEIGHT_COUNT];
    private TextView[] stateViews;
    private Button toggleButton;
    private Dialog dialog;

    public ChorusPanel(SongPlayerContract presenter) {
        this.presenter = presenter;
        for (int i = 0; i < WEIGHT_COUNT; i++) {
            weights[i] = 1f;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Marks the state the presenter accepted. */
    public void updateState(int state) {
        this.state = state;
        if (stateViews != null) {
            for (int i = 0; i < stateViews.length; i++) {
                stateViews[i].setSelected(i == state);
            }
        }
    }

    public void setToggleOn(boolean on) {
        toggleOn = on;
        if (toggleButton != null) {
            toggleButton.setText(on ? "||" : ">");
        }
    }

    /** Shows the presenter's toggle again, after a click changed it. */
    public void refreshToggle() {
        setToggleOn(presenter.isToggleOn());
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show(Context context) {
        if (isShowing()) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        LinearLayout states = new LinearLayout(context);
        states.setOrientation(LinearLayout.HORIZONTAL);
        stateViews = new TextView[STATE_COUNT];
        for (int i = 0; i < STATE_COUNT; i++) {
            final int index = i;
            TextView view = new TextView(context);
            view.setText(String.valueOf(i + 1));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onStateSelected(index);
                }
            });
            stateViews[i] = view;
            states.addView(view);
        }
        toggleButton = new Button(context);
        toggleButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToggleClicked();
            }
        });
        states.addView(toggleButton);
        content.addView(states);
        for (int i = 0; i < WEIGHT_COUNT; i++) {
            content.addView(weightBar(context, i));
        }
        updateState(state);
        setToggleOn(toggleOn);
        dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.show();
    }

    private SeekBar weightBar(Context context, int singer) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(WEIGHT_MAX);
        bar.setProgress(Math.round(weights[singer] * WEIGHT_MAX));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                weights[singer] = progress / (float) WEIGHT_MAX;
                if (listener != null) {
                    listener.onWeightsChanged(weights.clone());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }
}
