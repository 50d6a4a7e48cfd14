/*
 * Shows a song's lyrics from a KSC file and lets the user pick a time range over them, returning
 * the start and end under the keys it received. initView builds the list and adapter first because
 * the presenter is constructed with them and with the shared lyric list. initData then passes the
 * saved range and the lyric text to the presenter. The cancel and confirm buttons both close the
 * screen through finish, which adds the closing animation.
 */
package com.vv51.mvbox.svideo.pages.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KSCDownloader;
import com.vv51.mvbox.player.ksc.KscLine;
import com.vv51.mvbox.svideo.core.BaseSVideoActivity;
import com.vv51.mvbox.svideo.pages.music.lyric.LyricSelectionView;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.ArrayList;
import java.util.List;

import lyricselection.LyricSelectionAdapter;
import lyricselection.LyricSelectionPresenter;

@StatusBarStyle(type = StatusBarType.PIC, needOffsetId = "cl_svideo_lyric_titlebar")
public class SVideoLyricSelectionsActivity extends BaseSVideoActivity {

    private LyricSelectionView selectionView;

    private TextView cancelButton;
    private TextView confirmButton;
    private RecyclerView lyricList;

    private LyricSelectionPresenter lyricPresenter;

    private LyricSelectionAdapter lyricAdapter;
    /**
     * Backing list passed both to the adapter and to the presenter, so the presenter fills the
     * rows the adapter shows.
     */
    private List<KscLine> lyricItems = new ArrayList<>();

    @Override
    public String pageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_svideo_lyric_selections;
    }

    @Override
    public void initView() {
        selectionView = findViewById(R.id.ls_svideo_lyric_section);
        initList();
        // Must come after initList, since the list and adapter it receives are null until then.
        lyricPresenter = new LyricSelectionPresenter(selectionView, lyricList, lyricAdapter, lyricItems);
        cancelButton = findViewById(R.id.tv_svideo_lyric_cancel);
        confirmButton = findViewById(R.id.tv_svideo_lyric_sure);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void initList() {
        lyricList = findViewById(R.id.rc_svideo_lyric);
        lyricList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lyricAdapter = new LyricSelectionAdapter(lyricItems);
        lyricList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        lyricList.setAdapter(lyricAdapter);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String downloadPath = bundle.getString("ksc_url");
            // Passed through to the presenter with the lyric text; 0 when the extra is missing.
            int lineHeight = bundle.getInt("ksc_max_size", 0);
            // Missing times read as 0. The range is set before any lyrics are loaded.
            lyricPresenter.setSelectedRange(bundle.getLong("selected_start_time"), bundle.getLong("selected_end_time"));
            if (!StringUtils.isEmpty(downloadPath)) {
                // Whatever getKscByUrl returns is applied at once, and the callback given to it
                // applies content again through onKscLoaded; the KSC type it reports is not used.
                String content = new KSCDownloader(this).getKscByUrl(downloadPath,
                        (kscContent, kscType) -> onKscLoaded(lineHeight, kscContent, kscType), KSC.Type.Normal
                );
                applyLyrics(content, lineHeight);
            }
        }
    }

    private void onKscLoaded(int lineHeight, String content, KSC.Type kscType) {
        applyLyrics(content, lineHeight);
    }

    private void onCancelClicked(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onConfirmClicked(View view) {
        // The presenter's range is read as two values, start at index 0 and end at index 1, and
        // returned under the same keys initData read.
        long[] range = lyricPresenter.getSelectedRange();
        Intent intent = new Intent();
        intent.putExtra("selected_start_time", range[0]);
        intent.putExtra("selected_end_time", range[1]);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void applyLyrics(String content, int lineHeight) {
        lyricItems = lyricPresenter.loadLyrics(content, lineHeight);
    }

    @Override
    protected void onDestroy() {
        // Null when initView never ran; release happens before super.onDestroy.
        if (lyricPresenter != null) {
            lyricPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs for cancel, confirm and any other finish, giving a slide-down close.
        overridePendingTransition(R.anim.activity_stay, R.anim.activity_uptodown_close_anim);
    }

}
