/*
 * Screen shown after a recording is saved. start53 passes an upload key, which initData reads back
 * to start a RankingDataTable load and to fill the "guess you may like" container with a fragment.
 * The saved song arrives later through onSongReady, which stores it and fills the tip text. Each
 * button leads off the screen: save closes it, the native-record link opens the local record list
 * for the same key, and publish hands the stored song to SendInfoActivity. If the Activity is
 * recreated from saved state, it closes immediately.
 */
package com.vv51.mvbox.player.record.save;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.NativeRecordActivity;
import com.vv51.mvbox.society.SendInfoActivity;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

@StatusBarStyle(type = StatusBarType.COLOR, statusColor = "white", isDark = false)
public class RecordSaveSucceedActivity extends BaseFragmentActivity implements RecordSaveSucceedListener,
        View.OnClickListener {

    private TextView goNativeRecordView;
    private TextView tipView;
    private TextView goPublishView;

    private PicManager uploadTask;
    /**
     * Stays null until onSongReady runs; the publish click and onActivityResult both read it.
     */
    private DownloadInfo song;

    private String uploadKey;
    private Button saveButton;
    private TextView titleView;

    @Override
    public String pageName() {
        return "recordsuccessed";
    }

    /**
     * Needs initView to have run first, because it writes to saveButton and titleView.
     */
    private void initData() {
        uploadKey = getIntent().getStringExtra("upload_key");
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setText(getResources().getString(R.string.record_success_title_complete));
        titleView.setText(getResources().getString(R.string.record_success_title));
        uploadTask = new RankingDataTable(this);
        // The key is the one start53 put under "upload_key"; it may be null if the Activity was
        // launched another way.
        uploadTask.load(uploadKey);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container rather than stacking a second
        // one.
        transaction.replace(R.id.fl_record_succeed_guess_your_may_like, CountDownTimer2.newGuessFragment());
        transaction.commit();
    }

    private void initView() {
        goNativeRecordView = (TextView) findViewById(R.id.tv_record_succeed_go_native_record);
        tipView = (TextView) findViewById(R.id.tv_record_succeed_tip);
        goPublishView = (TextView) findViewById(R.id.tv_record_succeed_go_publish);
        saveButton = (Button) findViewById(R.id.btn_my_save);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * The tip is only written for a network song. netSongType 4 picks the MV label and any other
     * type picks the song label. Otherwise the tip keeps its layout text.
     */
    private void showSongTip(DownloadInfo info) {
        String template = getResources().getString(R.string.record_success_tip);

        Song songData = info.getSong();
        if (songData != null && songData.isNet()) {
            int netSongType = songData.toNet().getNetSongType();
            String songTypeName = netSongType == 4 ? getString(R.string.mv) : getString(R.string.record_success_song);
            tipView.setText(StringFormatUtil.format(template, songTypeName));
        }
    }

    /**
     * Returns whatever tryUploadSong reports; the publish click closes the screen only when it
     * returns true.
     */
    private boolean openSendInfo(DownloadInfo info) {
        return SendInfoActivity.tryUploadSong(this, true, info);
    }

    /**
     * The key goes under "upload_key", the same extra name initData reads.
     */
    public static void start53(Context context, String uploadKey) {
        Intent intent = new Intent(context, RecordSaveSucceedActivity.class);
        intent.putExtra("upload_key", uploadKey);
        context.startActivity(intent);
    }

    private void setup() {
        goNativeRecordView.setOnClickListener(this);
        goPublishView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 61439, any result except 61440 opens the publish flow with the stored song
        // and closes this screen. Other requests are ignored here.
        if (requestCode == 61439) {
            if (resultCode != 61440) {
                openSendInfo(song);
                finish();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_my_save) {
            finish();
        } else if (id == R.id.tv_record_succeed_go_native_record) {
            NativeRecordActivity.launch(this, uploadKey);
            finish();
        } else if (id == R.id.tv_record_succeed_go_publish) {
            // Before onSongReady there is nothing to publish, so the click just closes the screen.
            if (song == null) {
                finish();
                return;
            }
            // If tryUploadSong returns false, the screen stays open.
            if (openSendInfo(song)) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance finishes without inflating its layout, so none of the view fields
        // are set in that case.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_record_save_succeed);
        // Order matters: views must be found before setup attaches listeners and before initData
        // writes text to them.
        initView();
        setup();
        initData();
    }

    @Override
    public void onSongReady(DownloadInfo info) {
        song = info;
        showSongTip(info);
    }
}
