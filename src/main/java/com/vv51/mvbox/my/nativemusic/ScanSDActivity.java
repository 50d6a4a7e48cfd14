/*
 * Scans the device's external storage, plus a second card directory when one exists, for .mp3 and
 * .wma files, and lets the user store the ones found as local songs. The start button submits
 * runScan as a task; it walks every root entry through scanDirectory, which recurses and turns
 * each large enough audio file into a Song through generateSong2. Results gather in the shared
 * ScanState, which the worker thread fills while the Handler reads it on the thread that built the
 * activity. Timer ticks and progress steps become Handler messages, and COMPLETE switches to the
 * summary view. Leaving through the complete button, or back after a finished scan, hands the
 * found songs to writeToDb and closes the activity once it emits.
 */
package com.vv51.mvbox.my.nativemusic;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.util.ImageUtil;
import com.vv51.mvbox.util.ThreadUtils;
import com.vv51.mvbox.util.ToastUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;

import logging.Logger;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.TagOptionSingleton;
import org.jaudiotagger.tag.images.Artwork;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class ScanSDActivity extends BaseFragmentActivity {
    // handler message codes
    private static final int REFRESHPROGRESS = 0;
    private static final int VIEW_UPDATE = 1;
    private static final int COMPLETE = 2;
    private static final int SCAN_ENABLE_TRUE = 3;
    private static final int SCAN_ENABLE_FALSE = 4;

    Logger log = Logger.getLogger(getClass());
    private View scanLayout;
    private View completeLayout;
    private ImageView phoneTag;
    private ImageView phoneTagComplete;

    //   complete
    private Button completeButton;
    private Button skipButton;
    private TextView completeSongCountText;
    private TextView filterCountText;
    //  scan
    private Button startButton;
    private TextView songCountText;
    private ProgressBar progressBar;//进度条
    private TextView pathText;


    /**
     * Raw listing of the external storage directory, kept only so initParams can wrap it in
     * rootFiles.
     */
    private File[] rootChildren;
    private List<File> rootFiles;
    private File externalDir;
    private int progress;// 进度

    /**
     * Top-level entries to scan, one progress step each; built once in initParams and read by
     * runScan.
     */
    private List<File> scanRoots;


    /**
     * Shared between the scanning thread, which adds to it, and the Handler, which reads sizes
     * from it for the counters.
     */
    private ScanState scanState = new ScanState();
    /**
     * scanDirectory reads these suffixes by index 0 and 1; the match is a plain endsWith, so it is
     * case sensitive.
     */
    private String[] audioExtensions = new String[]{".mp3", ".wma"};


    // reflash
    private Runnable scanTask;
    Timer timer;
    /**
     * runScan replaces this task with a fresh one each time setRefreshTimer(true) runs.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(VIEW_UPDATE);
        }
    };

    /**
     * Time of the last back press that showed the "scan running" toast; 0 until then, so the first
     * press during a scan always shows it.
     */
    private long lastBackPressTime;

    /**
     * Handle of the submitted scan, kept so the skip button and the COMPLETE case can cancel it.
     */
    private Future<?> scanFuture = null;

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity;
     * background code only posts message codes here and never touches views itself.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESHPROGRESS:
                    log.info("handleMessage REFRESHPROGRESS");
                    progressBar.setProgress(progress);// 进度更新
                    break;
                case COMPLETE:
                    // Marks that a summary exists, which makes onBackPressed save the songs
                    // instead of simply leaving.
                    scanCompleted = true;
                    log.info("handleMessage COMPLETE filtSongSize:" + scanState.getFilteredFiles().size());
                    log.info("handleMessage COMPLETE validSongSize:" + scanState.getValidSongs().size());
                    String countText = StringFormatUtil.format(getString(R.string.format_songcount_after_scan), scanState.getValidSongs().size());
                    String filterText = StringFormatUtil.format(getString(R.string.format_filter_count), scanState.getFilteredFiles().size());
                    filterCountText.setText(StringFormatUtil.format(getString(R.string.format_songcount_after_scan), scanState.getFilteredFiles().size()));
                    completeSongCountText.setText(countText);
                    filterCountText.setText(filterText);
                    completeLayout.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.GONE);

                    // Posted rather than done inline, so the start button is enabled only after
                    // any SCAN_ENABLE_FALSE already queued by runScan has been handled.
                    handler.sendEmptyMessage(SCAN_ENABLE_TRUE);

                    if (scanFuture != null) {
                        log.info("stop scan :" + ThreadUtils.cancel(scanFuture));
                    }
                    scanning = false;
                    setScanEnabled(true);
                    break;

                case VIEW_UPDATE:
                    // The live count covers every audio file met, kept or filtered: with 3 small
                    // files and 12 songs read, the text shows 15.
                    int scanedSongSize = scanState.getFilteredFiles().size();
                    scanedSongSize += scanState.getValidSongs().size();
                    String songcountScanedText = StringFormatUtil.format(getString(R.string.songcount_has_scanned), scanedSongSize);
                    songCountText.setText(songcountScanedText);
                    // lastFile is whatever entry the filter visited most recently, audio or not,
                    // so the label shows where the walk is now.
                    File lastFile = scanState.getLastFile();
                    if (lastFile != null) {
                        pathText.setText(lastFile.getAbsolutePath());
                    }
                    break;
                case SCAN_ENABLE_FALSE:
                    startButton.setEnabled(false);
                    log.info("handleMessage SCAN_ENABLE_FALSE");
                    break;
                case SCAN_ENABLE_TRUE:
                    log.info("handleMessage SCAN_ENABLE_TRUE");
                    startButton.setEnabled(true);
                    break;
            }
        }
    };
    private boolean scanEnabled = true;
    private boolean scanning = false;
    private boolean scanCompleted = false;


    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity is closed instead of restored, so a scan never resumes from saved
        // state.
        if (savedInstanceState != null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_scan_sd);
        initExtras();
        initParams();
        initView();
        setup();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanning = false;
    }

    private void initData() {
        log.info("initData");
    }

    /**
     * Builds scanRoots from the children of the external storage directory, then adds the children
     * of the second card directory if it exists and lists anything. If a listing fails, the
     * exception is logged and scanRoots stays as filled so far, possibly empty, in which case
     * runScan sets a maximum of 0 and finishes at once.
     */
    private void initParams() {
        log.info("initParams");
        try {
            externalDir = Environment.getExternalStorageDirectory();
            scanRoots = new ArrayList<>();
            rootChildren = externalDir.listFiles();
            rootFiles = Arrays.asList(rootChildren);
            File externalSdByType = new File("/mnt/extSdCard/");

            File[] familyFiles = null;
            if (externalSdByType.exists() && externalSdByType.isDirectory()) {
                familyFiles = externalSdByType.listFiles();
            }

            // Each root entry is scanned by listing its own children, so an entry that is a plain
            // file contributes nothing.
            scanRoots.addAll(rootFiles);
            if (familyFiles != null && familyFiles.length > 0) {
                List<File> familyFileList = Arrays.asList(familyFiles);
                scanRoots.addAll(familyFileList);
            }
        } catch (Exception e) {
            log.error(e, "initParams Exception!");
        }
    }

    private void initView() {
        log.info("initView");
        ImageUtil.setImage(this, (ImageView) findViewById(R.id.iv_scan_sd_bg), R.drawable.bg_scan_sd);
        // scan
        ImageUtil.setBackground(this, startButton = (Button) findViewById(R.id.btn_start_scan), R.drawable.bt_scan_start);
        phoneTagComplete = (ImageView) findViewById(R.id.img_scan_phone_tag_complete);
        ImageUtil.setImage(this, phoneTagComplete, R.drawable.scan_phoe_icon);
        phoneTag = (ImageView) findViewById(R.id.img_scan_phone_tag);
        ImageUtil.setImage(this, phoneTag, R.drawable.scan_phoe_icon);

        songCountText = (TextView) findViewById(R.id.txt_songcount_scanned);

        progressBar = (ProgressBar) findViewById(R.id.pbar_file_scan);
        progressBar.setProgress(0);

        pathText = (TextView) findViewById(R.id.txt_song_path);
        pathText.setText(R.string.not_start_native_scan);


        // complete
        completeLayout = findViewById(R.id.rl_complete);
        ImageUtil.setBackground(this, completeLayout, R.drawable.scan_bottom_bg);
        scanLayout = findViewById(R.id.rl_scan);
        ImageUtil.setBackground(this, scanLayout, R.drawable.scan_bottom_bg);
        // The activity starts on the scan panel; COMPLETE swaps the two panels.
        completeLayout.setVisibility(View.GONE);
        scanLayout.setVisibility(View.VISIBLE);

        completeButton = (Button) findViewById(R.id.imgBtn_complete);
        ImageUtil.setBackground(this, completeButton, R.drawable.bt_scan_complete);

        completeSongCountText = (TextView) findViewById(R.id.txt_complete_songCount);
        filterCountText = (TextView) findViewById(R.id.txt_filter_count);

        skipButton = (Button) findViewById(R.id.imgBtn_skip);
        ImageUtil.setBackground(this, skipButton, R.drawable.bt_scan_complete);
        setActivityTitle(R.string.activity_title_native_scan);
        setBackButtonEnable(false);
    }

    /**
     * true starts a timer that posts VIEW_UPDATE at once and then every 300 ms; false cancels it.
     * Each start builds a new Timer and task, since a cancelled java.util.Timer or TimerTask
     * cannot be scheduled again.
     */
    private void setRefreshTimer(boolean enable) {
        if (enable) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(VIEW_UPDATE);
                }
            };
            timer = new Timer();
            timer.schedule(timerTask, 0, 300);
        } else {
            timerTask.cancel();
            timer.cancel();
            timer.purge();
        }


    }

    /**
     * One listener serves all three buttons, choosing by view id.
     */
    private void setup() {
        log.info("setup");
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                log.info("onClick");
                int viewId = v.getId();
                if (viewId == R.id.btn_start_scan) {//开始扫描
                    // Hides the start button for the run and submits runScan off the UI thread;
                    // scanTask being non-null is what later tells the skip button a scan was
                    // started.
                    setScanEnabled(false);
                    completeLayout.setVisibility(View.GONE);
                    scanLayout.setVisibility(View.VISIBLE);
                    skipButton.setText(R.string.skip);
                    startButton.setVisibility(View.INVISIBLE);
                    scanTask = new Runnable() {
                        @Override
                        public void run() {
                            runScan();
                        }
                    };
                    setBackButtonEnable(false);
                    scanFuture = ThreadUtils.submit(scanTask);

                } else if (viewId == R.id.imgBtn_complete) {//完成
                    // The screen closes only from onNext; if writeToDb signals an error, the empty
                    // onError leaves the activity open.
                    writeToDb(scanState.getValidSongs())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Integer integer) {
                                    finish();
                                }
                            });
                } else if (viewId == R.id.imgBtn_skip) {//跳过
                    // After a start, skip stops the loop through the scanning flag, cancels the
                    // future and shows the summary right away; before any start it just closes the
                    // screen.
                    if (scanTask != null) {
                        scanning = false;
                        if (scanFuture != null) {
                            ThreadUtils.cancel(scanFuture);
                            scanFuture = null;
                        }
                        handler.sendEmptyMessage(COMPLETE);
                    } else {
                        finish();
                    }
                }
            }
        };

        startButton.setOnClickListener(listener);
        completeButton.setOnClickListener(listener);
        skipButton.setOnClickListener(listener);
    }


    /**
     * Walks a directory through listFiles with a filter, using the filter only for its side
     * effects: the returned array is discarded, and subdirectories are handled by a recursive call
     * from inside accept. Each visited entry is recorded as lastFile; audio files above 629145.6
     * bytes go to generateSong2, smaller ones go to the filtered list.
     */
    public void scanDirectory(File file) {
        log.info("scanFile");
        file.listFiles(new FileFilter() {
                           @Override
                           public boolean accept(File pathname) {
                               scanState.setLastFile(pathname);
                               String fileStr = pathname.toString();
                               if (fileStr.endsWith(audioExtensions[0]) || fileStr.endsWith(audioExtensions[1])) {
                                   // audio files of 0.6 MB or less are counted as filtered
                                   if (pathname.length() > 629145.6F) {
                                       // A file that cannot be parsed yields null and is dropped,
                                       // counted neither as a song nor as filtered: a 500 KB .mp3
                                       // is filtered, while an unreadable 4 MB one vanishes.
                                       Song song = generateSong2(pathname);
                                       if (song != null) {
                                           scanState.getValidSongs().add(song);
                                           scanState.setLastSong(song);

                                       }

                                   } else {
                                       scanState.getFilteredFiles().add(pathname);
                                   }
                               } else if (pathname.isDirectory()) {
                                   scanDirectory(pathname);
                               } else {
                                   // The filter's return value only affects the discarded array,
                                   // so returning true or false changes nothing else.
                                   return false;
                               }

                               return true;
                           }
                       }
        );
    }


    /**
     * Reads the audio header and tag with jaudiotagger and builds a Song. Only a readable header
     * gives a result; a missing header or any of the caught read or tag exceptions returns null.
     */
    private Song generateSong2(File file) {
        log.infoFormat("generateSong file: %s", String.valueOf(file));
        Song song = null;
        try {
            AudioFile audioFile;
            Tag tag;
            // Android mode is set on the library's shared option singleton before each read, so
            // every file is parsed with it.
            TagOptionSingleton.getInstance().setAndroid(true);
            audioFile = AudioFileIO.read(file);
            tag = audioFile.getTag();
            AudioHeader ah = audioFile.getAudioHeader();
            if (ah != null) {
                String artist = "unknow";
                String album = "unknow";
                String title = "unknow";
                String year = "unknow";
                byte[] picBytes = null;
                if (tag != null) {
                    // An empty or whitespace-only tag value becomes the placeholder "unknow",
                    // which the title fallback below compares against.
                    artist = tag.getFirst(FieldKey.ARTIST).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.ARTIST);
                    album = tag.getFirst(FieldKey.ALBUM).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.ALBUM);
                    // The title falls back to the album first; only when that is also "unknow"
                    // does the file name take over.
                    title = tag.getFirst(FieldKey.TITLE).trim().isEmpty() ? album : tag.getFirst(FieldKey.TITLE);
                    year = tag.getFirst(FieldKey.YEAR).trim().isEmpty() ? "unknow" : tag.getFirst(FieldKey.YEAR);

                    Artwork artwork = tag.getFirstArtwork();
                    if (artwork != null) {
                        picBytes = artwork.getBinaryData();
                    }
                }

                String fileName = file.getName();
                // Example: "track01.mp3" without tags gets the title "track01"; a name with no dot
                // is used whole.
                if (title.equals("unknow")) {
                    int dotIndex = fileName.lastIndexOf(".");
                    if (dotIndex != -1) {
                        title = fileName.substring(0, dotIndex);
                    } else {
                        title = fileName;
                    }
                }
                // Track length as the header reports it, passed straight to setDuration.
                int duration = ah.getTrackLength();
                song = SongFactory.create(false);
                song.setAlbum(album);
                song.setFileName(fileName);
                song.setDuration(duration);
                song.setFilePath(file.getAbsolutePath());
                song.setFileSize(file.length());
                song.setFileTitle(title);
                song.setSinger(artist);
                song.setSource(4);
                song.setYear(year);
                song.setPic(picBytes);
            }
        } catch (CannotReadException e) {
            log.error(e, "generateSong(file) CannotReadException");
        } catch (IOException e) {
            log.error(e, "generateSong(file) IOException");
        } catch (TagException e) {
            log.error(e, "generateSong(file) TagException");
        } catch (ReadOnlyFileException e) {
            log.error(e, "generateSong(file) ReadOnlyFileException");
        } catch (InvalidAudioFrameException e) {
            log.error(e, "generateSong(file) InvalidAudioFrameException");
        }

        return song;
    }


    /**
     * Results of one scan run; clear empties both lists but leaves lastFile and lastSong as they
     * were.
     */
    public class ScanState {
        /**
         * Wrapped in a synchronized list because the scan thread adds to it while the UI thread
         * reads its size; writeToDb copies it while holding its lock.
         */
        List<Song> validSongs = Collections.synchronizedList(new ArrayList<Song>());
        List<File> filteredFiles = new ArrayList<>();
        private File lastFile;
        Song lastSong = null;

        public File getLastFile() {
            return lastFile;
        }

        public List<File> getFilteredFiles() {
            return filteredFiles;
        }

        public List<Song> getValidSongs() {
            return validSongs;
        }

        public void clear() {
            validSongs.clear();
            filteredFiles.clear();
        }

        public void setLastFile(File f) {
            lastFile = f;
        }

        public void setLastSong(Song lastSong) {
            this.lastSong = lastSong;
        }
    }

    /**
     * Runs on the submitted worker: resets state, sets the bar's maximum to the number of roots,
     * starts the refresh timer, then scans root by root. Example: 20 storage entries plus 5 on the
     * card give a maximum of 25, and each finished root posts one REFRESHPROGRESS step.
     */
    protected void runScan() {
        log.info("scanSong");
        scanning = true;
        scanState.clear();
        progress = 0;
        progressBar.setMax(scanRoots.size());
        setRefreshTimer(true);

        log.info("scanSong after execute startSendRefresh(true)");
        handler.sendEmptyMessage(SCAN_ENABLE_FALSE);
        for (File dir : scanRoots) {
            // The flag is checked only between roots, so a stop request lets the directory tree
            // being scanned finish first.
            if (!scanning) {
                log.info("scanSong break");
                break;
            }
            scanDirectory(dir);
            progress++;
            handler.sendEmptyMessage(REFRESHPROGRESS);
        }
        // The timer is stopped before COMPLETE is posted, so no later VIEW_UPDATE overwrites the
        // counters.
        setRefreshTimer(false);
        handler.sendEmptyMessage(COMPLETE);
    }

    public void setScanEnabled(boolean enable) {
        scanEnabled = enable;
    }

    /**
     * Snapshots the list and hands it to DBWriter, which returns the Observable that callers wait
     * on. When no DBWriter service is available, the returned Observable emits 0 and completes, so
     * subscribers still reach onNext and close the screen.
     */
    protected Observable<Integer> writeToDb(List<Song> list) {
        log.info("writeToDB");
        DBWriter dbWriter = getServiceProvider(DBWriter.class);
        // A synchronized list locks on itself, so holding its monitor keeps the copy from meeting
        // a concurrent add.
        synchronized (list) {
            list = new ArrayList<>(list);
        }

        if (dbWriter == null) {
            return Observable.create(subscriber -> emitZeroAndComplete(subscriber));
        }

        return dbWriter.addNativeSongsList(list);
    }

    private static void emitZeroAndComplete(Subscriber<? super Integer> subscriber) {
        subscriber.onNext(0);
        subscriber.onCompleted();
    }

    @Override
    public void onBackPressed() {
        log.info("onBackPressed");
        // While scanning, a press more than 3 s after the last warning only warns again: a press
        // at t=10000 shows the toast, and one at t=11500 (1500 ms later) falls through to leave.
        if (scanning && (System.currentTimeMillis() - lastBackPressTime) > 3000) {
            log.infoFormat("onBackPressed duration: %d", (System.currentTimeMillis() - lastBackPressTime));
            ToastUtil.show(this, getString(R.string.scan_back), Toast.LENGTH_SHORT);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // After a finished scan, back saves the found songs and closes once writeToDb emits;
            // otherwise it falls back to the default back handling.
            if (scanCompleted) {
                writeToDb(scanState.getValidSongs())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Integer>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                finish();
                            }
                        });
            } else {
                super.onBackPressed();
            }
        }
    }

    private void initExtras() {

    }

    @Override
    public String pageName() {
        // Fixed page identifier returned to the base activity.
        return "scansda";
    }
}
