package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.adapter.ReverbEffectAdapter;

import java.util.List;

import decoration.GridSpaceDecoration;
import reverb.CustomReverbItem;
import reverb.ReverbDataProvider;
import reverb.ReverbItem;

/**
 * A four-column grid of equalizer presets taken from ReverbDataProvider. Picking a preset tells
 * the EqualizerPresenter which item was chosen and resets the linked bass/treble bar to 0. Moving
 * that bar away from zero clears the selection again through the shared adapter that
 * getEqualizerAdapter exposes. setSaveBassTrebleView must be called before any preset click,
 * because the click handler uses the bar without a null check.
 */
public class SaveEqualizerView extends LinearLayout {

    private ReverbEffectAdapter equalizerAdapter;
    private EqualizerPresenter presenter;
    private List<ReverbItem> equalizers;

    private ReverbEffectAdapter.OnEffectClickListener itemListener = new ReverbEffectAdapter.OnEffectClickListener() {
        @Override
        public void onEffectClick(int position, int lastPosition, boolean fromUser) {
            // Passes the item at lastPosition from the adapter's callback, then sets the bar back
            // to 0.
            presenter.onEqualizerSelected(equalizers.get(lastPosition));
            bassTrebleView.setProgress(0);
        }

        @Override
        public void onEffectLongClick(int position, int lastPosition) {

        }
    };

    private SaveBassTrebleView bassTrebleView;

    public SaveEqualizerView(Context context) {
        super(context);
        init(context, null);
    }

    public SaveEqualizerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SaveEqualizerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.music_tune_equalizer_layout, this);

        // The grid is built before the presenter is created. This works because the presenter is
        // only used later, when an item is clicked.
        initRecyclerView();
        presenter = new EqualizerPresenterImpl(getContext());
    }

    private void initRecyclerView() {
    // 音效Recycler布局
        RecyclerView mygv = (RecyclerView) findViewById(R.id.rv_record_music_effect_equalizer);
        // 使用GridLayoutManager 创建四列的网格布局
        mygv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // post runs the spacing decoration later from the view's message queue rather than during
        // inflation.
        mygv.post(() -> addDecoration(mygv));
        equalizers = ReverbDataProvider.getEqualizers();
        // The list from ReverbDataProvider is kept in equalizers so positions from the adapter can
        // be mapped back to items.
        equalizerAdapter = new ReverbEffectAdapter(equalizers, 2);
        equalizerAdapter.setOnEffectClickListener(itemListener);
        mygv.setAdapter(equalizerAdapter);
    }

    private static void addDecoration(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new GridSpaceDecoration(4));
    }

    public void setEqualizerEnabled(boolean enabled) {
        equalizerAdapter.setEnabledState(enabled);
    }

    public ReverbEffectAdapter getEqualizerAdapter() {
        return equalizerAdapter;
    }

    /**
     * Returns an empty string when no preset is selected (position below 0); otherwise it returns
     * the selected item's name.
     */
    public String getEqualizerName() {
        if (equalizerAdapter.getSelectedPosition() < 0) {
            return "";
        }
        return equalizers.get(equalizerAdapter.getSelectedPosition()).getName();
    }

    public void setSaveBassTrebleView(SaveBassTrebleView bassTrebleView) {
        this.bassTrebleView = bassTrebleView;
    }

    /**
     * Copies the given item's value into every custom entry in the list and refreshes each of
     * those rows. Ordinary presets and the current selection are left unchanged, and item must not
     * be null.
     */
    public void setSelectEqualizer(ReverbItem item) {
        for (int i = 0; i < equalizers.size(); i++) {
            ReverbItem reverbItem = equalizers.get(i);
            if (reverbItem instanceof CustomReverbItem) {
                reverbItem.setValue(item.getValue());
                equalizerAdapter.updateItem(i, true);
            }
        }
    }
}
