/*
 * Panel for choosing a reverb effect from a list and setting its amount. Every change goes to a
 * ReverbPresenter, and the panel redraws when the presenter calls refreshView. Reverb type 0 is
 * adjusted with an AmazeSeekBar and any other type with a plain 0–100 SeekBar, and only one of
 * them is visible at a time. The presenter is never created here, so setPresenter must run before
 * startPresenter or any user interaction. Changes are applied live through setReverbValue and
 * updateReverb and committed when a drag ends.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.ReverbEffectAdapter;
import com.vv51.mvbox.selfview.seekbar.AmazeSeekBar;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;

import java.util.List;

import decoration.SpaceItemDecoration2;
import reverb.ReverbDataProvider;
import reverb.ReverbItem;

public class SaveReverbView extends LinearLayout implements ReverbContract {

    protected TextView typeText;
    protected TextView valueText;
    protected RecyclerView recyclerView;
    protected AmazeSeekBar amazeSeekBar;
    protected View revertButton;
    protected SeekBar seekBar;

    private List<ReverbItem> effectItems;
    private ReverbPresenter presenter;
    private ReverbEffectAdapter effectAdapter;
    /**
     * Saves the value from the bar belonging to the previous type before switching items, then
     * applies the newly chosen effect.
     */
    private ReverbEffectAdapter.OnEffectClickListener effectClickListener = new ReverbEffectAdapter.OnEffectClickListener() {
        @Override
        public void onEffectClick(int view, int position, boolean isSelect) {
            presenter.saveLastReverbValue(getLastReverbValue());
            presenter.setReverbItem(effectItems.get(position));
            presenter.applyReverb();
        }

        @Override
        public void onEffectLongClick(int view, int position) {

        }
    };

    public SaveReverbView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SaveReverbView(Context context) {
        super(context);
        init(context, null);
    }

    public SaveReverbView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void findViews() {
        amazeSeekBar = findViewById(R.id.sb_record_reverberation_sound_original);

        seekBar = findViewById(R.id.sb_record_reverberation_sound);
        // Only the plain bar gets a 0–100 range here; the AmazeSeekBar keeps whatever range it was
        // set up with.
        seekBar.setMax(100);

        typeText = findViewById(R.id.tv_record_reverberation_type);
        valueText = findViewById(R.id.tv_record_reverberation_value);
        revertButton = findViewById(R.id.btn_record_reverberation_revert);
    }

    private void bindListeners() {
        bindAmazeSeekBar();
        bindSeekBar();
        bindRevertButton();
    }

    /**
     * The layout must be inflated before findViews, and findViews must run before the listeners
     * and the list are bound, since they use the found views.
     */
    private void init(Context context, AttributeSet attrs ) {
        LayoutInflater.from(context).inflate(R.layout.save_mv_reverb_layout, this);
        // 获取控件
        findViews();
        // 绑定事件
        bindListeners();
        initRecyclerView();
    }

    private void bindRevertButton() {
        revertButton.setOnClickListener(this::onRevertClick);
    }

    /**
     * Reverts first and then commits, so the reverted value is the one that gets committed.
     */
    private void onRevertClick(View view) {
        presenter.revertReverb();
        presenter.commitReverb();
    }

    public void resetReverb() {
        presenter.reset();
    }

    private void updateSeekBarVisibility() {
        int reverbType = presenter.getReverbType();
        // Type 0 uses the AmazeSeekBar; every other type shows the plain SeekBar, and both are
        // filled from the presenter's current value.
        if (reverbType == 0) {
            seekBar.setVisibility(View.GONE);
            amazeSeekBar.setVisibility(VISIBLE);
            amazeSeekBar.setProgress(presenter.getReverbValue());
        } else {
            amazeSeekBar.setVisibility(View.GONE);
            seekBar.setVisibility(VISIBLE);
            // Setting progress here fires the plain bar's onProgressChanged when the value
            // differs, which calls onReverbChanged even though the user did not move it.
            seekBar.setProgress(presenter.getReverbValue());
        }
    }

    private void updateValueText() {
        typeText.setText(presenter.getReverbName());
        String valuePercent = StringFormatUtil.format(ResourceUtil.getString(R.string.percent),
                presenter.getReverbValue());
        valueText.setText(valuePercent);
    }

    private void syncEffectSelection() {
        int reverbType = presenter.getReverbType();
        effectAdapter.setSelectedType(reverbType);
    }

    private void bindAmazeSeekBar() {
        amazeSeekBar.setOnProgressChangedListener(new AmazeSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(AmazeSeekBar seekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnActionUp(AmazeSeekBar seekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(AmazeSeekBar seekBar, int progress, float progressFloat) {
                // The AmazeSeekBar applies and commits only when it reports its final value; the
                // earlier callbacks are left empty.
                onReverbChanged(progress);
                presenter.commitReverb();
            }
        });
    }

    private void bindSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is applied live, including programmatic ones, while the commit
                // waits for the touch to be released.
                onReverbChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.commitReverb();
            }
        });
    }

    private void restoreEffectSelection() {
        // A negative position means nothing is selected, and the check keeps effectItems.get from
        // receiving it.
        if (effectAdapter.getSelectedPosition() >= 0) {
            presenter.setReverbItem(effectItems.get(effectAdapter.getSelectedPosition()));
        }
    }

    private void onReverbChanged(int db) {
        presenter.setReverbValue(db);
        presenter.updateReverb();
        updateValueText();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.rv_record_mv_effects);
        effectItems = ReverbDataProvider.getReverbItems();
        effectAdapter = new ReverbEffectAdapter(effectItems, 1);
        effectAdapter.setOnEffectClickListener(effectClickListener);
        recyclerView.setAdapter(effectAdapter);
    }

    private int getLastReverbValue() {
        // Uses the last type, not the current one, because the effect click calls this before
        // setReverbItem switches the type.
        if (presenter.getLastReverbType() == 0) {
            return amazeSeekBar.getProgress();
        } else {
            return seekBar.getProgress();
        }
    }

    /**
     * 设置布局参数
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        // Each call adds another 7dp spacing decoration, so calling it twice doubles the gap.
        recyclerView.addItemDecoration(new SpaceItemDecoration2(DensityUtil.dip2px(getContext(), 7.0f), 0));
    }

    /**
     * 开始显示界面
     */
    public void startPresenter() {
        // Order matters: start loads the presenter state, the adapter is then told the current
        // type, and the resulting selected position is fed back into the presenter.
        presenter.start();
        syncEffectSelection();
        restoreEffectSelection();
    }

    @Override
    public void refreshView() {
        updateSeekBarVisibility();
        updateValueText();
    }

    @Override
    public void setPresenter(ReverbPresenter presenter) {
        this.presenter = presenter;
    }

}
