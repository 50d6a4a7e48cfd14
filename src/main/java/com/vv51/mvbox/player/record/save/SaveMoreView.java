package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;

/**
 * Score and add-video panel that takes all its states from a CareGroupTable. setRecordMoreDataBean
 * must be called before refresh, updateVisibility, updateScoreView, setScoreEnable or
 * setButtonEnable, because each of them reads that object without a null check. refresh applies
 * the enabled states first and then the score views. Taps on the total score, single score and
 * add-video views go to an optional Callback2, and a tap is ignored while no callback is set.
 */
public class SaveMoreView extends LinearLayout implements View.OnClickListener {

    private LinearLayout totalScoreLayout;
    private TextView totalScoreView, zeroScoreView, singleScoreView;
    private ImageView levelView;
    private TextView addVideoView;

    /**
     * Nullable only until it is set; the update methods assume it is present.
     */
    @Nullable
    private CareGroupTable recordMoreData;

    @Nullable
    private Callback2 callback;

    public SaveMoreView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.record_save_audio_score, this);
        findViews();
        bindListeners();
    }

    private void bindListeners() {
        totalScoreLayout.setOnClickListener(this);
        singleScoreView.setOnClickListener(this);
        addVideoView.setOnClickListener(this);
    }

    private void findViews() {
        totalScoreLayout = (LinearLayout) findViewById(R.id.ll_save_audio_total_score);
        totalScoreView = (TextView) findViewById(R.id.tv_save_audio_total_score);
        zeroScoreView = (TextView) findViewById(R.id.tv_save_audio_zero_score);
        singleScoreView = (TextView) findViewById(R.id.tv_save_audio_single_score);
        levelView = (ImageView) findViewById(R.id.iv_save_audio_score_level);
        addVideoView = (TextView) findViewById(R.id.tv_record_save_add_video);
    }

    /**
     * Only VISIBLE passes through, and every other state becomes GONE. For example, INVISIBLE (4)
     * maps to GONE, so a hidden view takes up no space.
     */
    private static int visibilityOf(int state) {
        switch (state) {
            case View.VISIBLE:
                return View.VISIBLE;
            default:
                return View.GONE;
        }
    }

    public void updateVisibility() {
        zeroScoreView.setVisibility(visibilityOf(recordMoreData.getZeroScoreState()));
        levelView.setVisibility(visibilityOf(recordMoreData.getLevelState()));
    }

    public void refresh() {
        setScoreEnable();
        setButtonEnable();
        updateScoreView();
    }

    /**
     * Does the same work as updateVisibility and also sets the level image.
     */
    public void updateScoreView() {
        zeroScoreView.setVisibility(visibilityOf(recordMoreData.getZeroScoreState()));
        levelView.setVisibility(visibilityOf(recordMoreData.getLevelState()));
        levelView.setImageResource(recordMoreData.getLevelImageRes());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_save_audio_single_score) {
            if (callback != null) callback.onSingleScoreClick();
        } else if (id == R.id.ll_save_audio_total_score) {
            // The total-score layout itself is passed along, so the callback can use it as an
            // anchor view.
            if (callback != null) callback.onTotalScoreClick(totalScoreLayout);
        } else if (id == R.id.tv_record_save_add_video) {
            if (callback != null) {
                callback.onAddVideoClick();
            }
        }
    }

    public void setButtonEnable() {
        addVideoView.setEnabled(recordMoreData.isAddVideoEnabled());
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public void setRecordMoreDataBean(CareGroupTable recordMoreDataBean) {
        this.recordMoreData = recordMoreDataBean;
    }

    /**
     * Each of the four score views takes its own enabled flag from the data object.
     */
    public void setScoreEnable() {
        totalScoreLayout.setEnabled(recordMoreData.isTotalScoreLayoutEnabled());
        totalScoreView.setEnabled(recordMoreData.isTotalScoreEnabled());
        zeroScoreView.setEnabled(recordMoreData.isZeroScoreEnabled());
        singleScoreView.setEnabled(recordMoreData.isSingleScoreEnabled());
    }

    /**
     * One method for each tappable view in the panel.
     */
    public static interface Callback2 {
        void onTotalScoreClick(View point);

        void onSingleScoreClick();

        void onAddVideoClick();
    }
}
