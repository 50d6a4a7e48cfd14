/*
 * Shows the player page's lyrics, song title, like button and read-aloud lyric controls, and moves
 * the lyric frame when a panel changes position. The constructor runs init, which requires the
 * context to be a BaseFragmentActivity because it fetches its Stat, DBWriter and DBReader services
 * from it, then inflates the layout and wires the like click. setTitle stores the current song and
 * loads its liked state; the like click toggles that state through the listener when one is set,
 * or through the database otherwise. On its first layout the view records the lyric frame's bounds
 * and padding, and move, scrollUp and scrollDown then change the bottom padding step by step from
 * that starting point.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.ReadingSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KSCView;
import com.vv51.mvbox.rx.fast.FastSubscriber;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.util.AlbumListAdapter;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.statusbar.StatusBarUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.ToastUtil2;

import java.util.List;

import tracking.EventTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;

import reading.ReadingLyricManager;

import lyric.AsyncRunner;

public class LrcLinearLayout extends LinearLayout {
    private logging.Logger logger = logging.Logger.create(getClass());
    private Song song;
    private Context m_Context;
    private Stat m_Stat;
    /**
     * Of the three flag fields, only m_bLiked and m_bFirst are read in this class: m_bLiked is the
     * like state shown on the icon, and m_bFirst keeps onLayout capturing its baseline only once.
     */
    private boolean m_bCanrefresh = true;
    private boolean m_bLiked = false;
    private boolean m_bFirst = true;

    private MusicFavoriteStateListener mListener;

    Intent intent;
    private int m_iDistance;

    private AlbumListAdapter m_titleAnimation;
    private TextView m_tvTitle;
    private ImageView m_ivMusicLike;

    private View m_viewLrc;
    private View m_viewFlLrc;
    private KSCView m_kscView;
    private View m_viewPanel;
    private ListView m_lvSonglist;

    /**
     * Scratch values for move: the lyric view's screen position, its current y, the target y and
     * the signed gap between them.
     */
    int[] arrLrc = null;
    int lastY = 0;
    int currentY = 0;
    int distance = 0;

    /**
     * Captured from the lyric frame on first layout; m_normalPadding then tracks the bottom
     * padding as each scroll adds or removes its offset.
     */
    private Rect m_normalRect = new Rect();
    private Rect m_normalPadding = new Rect();

    private DBWriter dbWriter;
    private DBReader dbReader;

    /**
     * 朗读歌词
     */
    private ReadingLyricManager mReadingLyric;


    public LrcLinearLayout(Context context) {
        this(context, null);
    }

    public LrcLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void initData() {
    }

    /**
     * 初始化视图
     *
     */
    private void initView(Context context) {

        m_Context = context;

        // Inflating with this as the root attaches the layout's children here, so the findViewById
        // calls that follow resolve inside this view.
        LayoutInflater.from(context).inflate(R.layout.item_lrclinearlayout_player, this);
        DrawableUtils.setImageResource(m_Context, (ImageView) findViewById(R.id.musicLike), R.drawable.music_like);
        m_tvTitle = (TextView) findViewById(R.id.tv_title);
        m_titleAnimation = new AlbumListAdapter(2);
        m_titleAnimation.setDurations(500, 500);

        m_viewLrc = findViewById(R.id.rl_lrc);
        m_viewFlLrc = findViewById(R.id.fl_lrc);
        m_kscView = (KSCView) findViewById(R.id.ll_content);

        m_ivMusicLike = (ImageView) findViewById(R.id.musicLike);

        mReadingLyric = new ReadingLyricManager(m_Context, this);

        adapterToFullScreen();
    }

    /**
     * 适配到全面屏显示
     */
    private void adapterToFullScreen() {
        // When no full-screen adaptation is needed, the title wrapper keeps its layout margin.
        if (!StatusBarUtil.needAdaptFullScreen()) {
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.rl_titleWrap);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        int topMargin = StatusBarUtil.getStatusBarHeight();
        // The margin is written into the wrapper's existing layout params object, so the title
        // starts below the status bar.
        params.topMargin = topMargin;
    }

    /**
     * 初始化
     *
     */
    private void init(Context context) {

        logger.info("init");
        m_Context = context;
        // The cast fails if this view is inflated with any context that is not a
        // BaseFragmentActivity.
        m_Stat = ((BaseFragmentActivity) context).getServiceProvider(Stat.class);
        // initView must run before setup, because setup attaches its listener to m_ivMusicLike,
        // which initView finds.
        initView(context);
        initData();
        setup();
    }

    private boolean needSetParseRule() {
        // True only for network songs whose extended file type is nonzero; local songs and a null
        // song are never given a parse rule.
        return song != null && song.isNet() && song.toNet().getExFileType() != 0;
    }

    private void setChorusColorRule() {
        if (needSetParseRule()) {
            m_kscView.setParseRule(song.toNet().getCurSubtitlesColor());
        }
    }

    public void setData(Song song) {

    }

    public void setSongAdapter(List<Song> songs) {

    }

    /**
     * 设置listener
     *
     */
    public void setListener(MusicFavoriteStateListener listener) {
        mListener = listener;
    }

    /**
     * 设置面板
     *
     */
    public void setPanelview(View v) {
        m_viewPanel = v;
    }

    /**
     * 设置歌词
     *
     */
    public void seekTo(int progressMs, boolean needRollingAni) {
        logger.infoFormat("seekTo msecond = %d ", progressMs);
        m_kscView.seekTo(progressMs, needRollingAni);
    }

    /**
     * 设置歌词
     *
     */
    public void refresh(float percent) {
        // The fraction is truncated toward zero, so 42.9 becomes 42.
        m_kscView.updateProgress((int) percent);
    }

    /**
     * Touches on the speech button or speech panel always count; the lyric panel counts only while
     * it is shown, so a touch over a hidden panel returns false.
     */
    public boolean isInSpeechView(MotionEvent ev) {
        if (DensityUtil.isTouchInView(ev, mReadingLyric.getSpeechButton())) {
            return true;
        }
        if (DensityUtil.isTouchInView(ev, mReadingLyric.getSpeechPanel())) {
            return true;
        }
        if (DensityUtil.isTouchInView(ev, mReadingLyric.getLyricPanel())) {
            if (mReadingLyric.isLyricPanelShown()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断点是不是在view存在
     *
     */
    public boolean isInView(MotionEvent ev) {

        return DensityUtil.isTouchInView(ev, m_viewLrc);
    }

    /**
     * 歌词移动
     *
     */
    public void move(int[] viewSize, boolean needRollingAni) {

        if (viewSize == null) {
            return;
        }
        // Index 1 of the screen location is the lyric view's top y, which becomes the starting
        // point for the gap.
        arrLrc = DensityUtil.getLocationOnScreen(m_viewLrc);
        lastY = arrLrc[1];
        if (m_viewLrc == null) {
            return;
        }
        // The target top is the given y minus the lyric height, so the lyric's bottom edge lines
        // up with that y. Example: top at 400, viewSize[1] 1000, height 500 gives currentY 500 and
        // distance 100, so it scrolls down by 100.
        currentY = viewSize[1] - m_viewLrc.getHeight();
        distance = currentY - lastY;
        if (distance >= 0){
            scrollDown(distance, needRollingAni);
        }else{
            // A negative gap is passed as a positive offset, because scrollUp adds to the padding
            // rather than subtracting.
            int offset = Math.abs(distance);
            scrollUp(offset, needRollingAni);
        }
        logger.infoFormat("move lastY=%d, viewSize[1]=%d, height=%d, currentY=%d", lastY, viewSize[1], m_viewLrc.getHeight(),
                currentY);
    }

    /**
     * The frame slides down by offset over 300 ms when animation is requested. The padding changes
     * only afterward, in the posted runnable.
     */
    public void scrollDown(int offset, boolean needRollingAni) {
        logger.info("scrollDown");
        int duration = needRollingAni ? 300 : 0;
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, offset);
        if (needRollingAni) {
            anim.setDuration(duration);
            m_viewFlLrc.startAnimation(anim);
        }


        // With no animation the delay is 0, but the padding change is still posted and does not
        // happen during this call. It reads m_normalPadding when it runs, so a scroll made in the
        // meantime is included.
        m_viewFlLrc.postDelayed(new Runnable() {
            @Override
            public void run() {
                m_viewFlLrc.clearAnimation();

                logger.infoFormat("scrollDown m_normalPadding left = %d top = %d right = %d bottom = %d ", m_normalPadding.left , m_normalPadding.top , m_normalPadding.right ,  m_normalPadding.bottom  );

                m_viewFlLrc.setPadding(m_normalPadding.left,
                        m_normalPadding.top,
                        m_normalPadding.right,
                        m_normalPadding.bottom - offset);
                // The stored baseline is lowered as well, so the next scroll starts from this
                // padding. Example: a bottom of 120 after scrollDown(100) becomes 20.
                m_normalPadding.bottom = m_normalPadding.bottom - offset;

                logger.infoFormat("scrollDown m_normalPadding - yDistance -->  left = %d top = %d right = %d bottom = %d ", m_normalPadding.left , m_normalPadding.top , m_normalPadding.right ,  m_normalPadding.bottom  );
            }
        },duration);
    }

    public void scrollUp(int offset, boolean needRollingAni){
        logger.info("scrollUp");

        int duration = needRollingAni ? 300 : 0;
        // The animation starts offset pixels down and ends at rest, while the padding below is
        // applied at once.
        TranslateAnimation anim = new TranslateAnimation(0, 0, offset, 0);
        if (needRollingAni) {
            anim.setDuration(duration);
            m_viewFlLrc.startAnimation(anim);
        }

        m_viewFlLrc.setPadding(m_normalPadding.left,
                m_normalPadding.top,
                m_normalPadding.right,
                m_normalPadding.bottom + offset);
        // The baseline grows by offset, so scrollDown and scrollUp with the same amount cancel
        // each other out.
        m_normalPadding.bottom = m_normalPadding.bottom + offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        super.onLayout(changed, l, t, r, b);
        logger.info("onLayout");
        // Only the first layout pass records the baseline; later passes would otherwise overwrite
        // the padding that the scroll methods have changed.
        if (m_bFirst) {
            logger.infoFormat("m_iDistance = %d ", m_iDistance);

            if (m_normalRect.isEmpty()) {
                logger.info("onLayout m_normalRect isEmpty");
                m_normalRect.set(m_viewFlLrc.getLeft(), m_viewFlLrc.getTop(), m_viewFlLrc.getRight(),
                        m_viewFlLrc.getBottom());
                logger.infoFormat("m_normalRect left = %d top = %d right =  %d bottom = %d ", m_normalRect.left,
                        m_normalRect.top, m_normalRect.right, m_normalRect.bottom);
            }

            // A bottom padding of 0 counts as "not yet captured", so all four sides are read from
            // the frame.
            if (m_normalPadding.bottom == 0) {
                logger.info("onLayout m_normalPadding.bottom == 0");
                m_normalPadding.set(
                        m_viewFlLrc.getPaddingLeft(),
                        m_viewFlLrc.getPaddingTop(),
                        m_viewFlLrc.getPaddingRight(),
                        m_viewFlLrc.getPaddingBottom());
            }

            m_bFirst = false;
        }
    }

    /**
     * 开启歌词
     *
     */
    public void startShowLRC(String filePath, KSC.Type type) {
        logger.infoFormat("startShowLRC ksc = %s ", filePath);
        // The chorus color rule and the song setup are applied before show, so they are already in
        // place when the file is displayed.
        setChorusColorRule();
        AsyncRunner.setupKscView(m_kscView, song);
        m_kscView.show(filePath, type);
    }

    /**
     * 停止歌词
     *
     */
    public void stopShowLRC() {
        logger.info("stopShowLRC");
        if (m_kscView != null) {
            m_kscView.clearText();
        }
    }


    /**
     * 判断设置是不是喜欢
     *
     */
    private boolean setLike(boolean bLike) {
        m_bLiked = bLike;

        if (m_bLiked) {
            DrawableUtils.setImageResource(m_Context, m_ivMusicLike, R.drawable.i_like_it);
        } else {
            DrawableUtils.setImageResource(m_Context, m_ivMusicLike, R.drawable.like);
        }
        return m_bLiked;
    }

    /**
     * 设置
     *
     */
    private void setup() {
        OnClickListener onClick = new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Only the like icon is handled. Nothing happens until setTitle has supplied a
                // song.
                if (v.getId() == R.id.musicLike) {
                    if (song == null || m_Context == null) {
                        return;
                    }

                    // Local songs cannot be liked: a toast explains this and a stat is counted,
                    // but the like state does not change.
                    if (song.isLocal()) {
                        int stringRes = R.string.localsong_can_not_add_to_like;
                        String msg = m_Context.getString(stringRes);
                        ToastUtil2.showToast(m_Context, msg, Toast.LENGTH_SHORT);
                        m_Stat.incStat(StatUtil.getCurrentPage(), StatUtil.StatEventId.PLAY_PAGE, StatUtil.StatEventId.LIKE);

                    } else {
                        if (mListener != null) {
                            // The listener is asked for the opposite of the current state; a null
                            // Observable means no request, so nothing changes.
                            Observable<Boolean> observable = mListener.onSetState(song, !m_bLiked);
                            if (observable == null) {
                                return;
                            }
                            observable.observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FastSubscriber<Boolean>() {
                                        @Override
                                        public void call(Boolean result) {
                                            // On failure the icon and flag stay as they were; only
                                            // a true result flips them.
                                            if (!result) {
                                                ToastUtil2.showToastRes(R.string.error);
                                                return;
                                            }
                                            setLike(!m_bLiked);

                                            int stringRes;
                                            if (m_bLiked) {
                                                stringRes = R.string.add_favorite_ok;
                                            } else {
                                                stringRes = R.string.delete_favorite_ok;
                                            }
                                            String msg = m_Context.getString(stringRes);
                                            ToastUtil2.showToast(m_Context, msg, Toast.LENGTH_SHORT);
                                            // A positive source type reports the source ID;
                                            // otherwise the song's own ID is reported.
                                            int sourceType = song.getSourceType();
                                            EventTracker.create().setSourceType(sourceType)
                                                    .setSongId(sourceType > 0 ? song.getSourceID() : song.getId())
                                                    .setState((m_bLiked ? 1 : 0)).setPage("musicboxplay").setAction("collect").report();
                                        }
                                    });
                        } else {
                            // Without a listener, the icon flips before the write starts. The
                            // toast is chosen from m_bLiked, and the write result is not used.
                            writeToDB(setLike(!m_bLiked)).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new FastSubscriber<Boolean>() {
                                        @Override
                                        public void call(Boolean result) {
                                            int stringRes;
                                            if (m_bLiked) {
                                                stringRes = R.string.add_like_ok;
                                            } else {
                                                stringRes = R.string.delete_like_ok;
                                            }

                                            String msg = m_Context.getString(stringRes);
                                            ToastUtil2.showToast(m_Context, msg, Toast.LENGTH_SHORT);
                                            m_Stat.incStat(StatUtil.getCurrentPage(), StatUtil.StatEventId.PLAY_PAGE, StatUtil.StatEventId.LIKE);
                                        }
                                    });
                        }
                    }
                }
            }
        };

        // The listener is attached only if the icon was found in the inflated layout.
        if (m_ivMusicLike != null) {
            m_ivMusicLike.setOnClickListener(onClick);
        }
    }

    /**
     * 隐藏title
     *
     */
    public void hideTitle() {
        // INVISIBLE keeps the title's space in the layout, so the lines around it do not shift.
        m_tvTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏title
     *
     */
    public void hideTitleWithAnimation() {
        // Any running title animation is cleared before the hide animation starts.
        m_tvTitle.clearAnimation();
        m_titleAnimation.hide(m_tvTitle);
    }

    /**
     * 显示title
     *
     */
    public void showTitle() {
        m_tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 显示title
     *
     */
    public void showTitleWithAnimation() {
        m_titleAnimation.show(m_tvTitle);
    }

    /**
     * 是否显示喜欢按钮
     *
     */
    public void showLove(boolean showed) {
        if (!showed) {
            m_ivMusicLike.setVisibility(View.GONE);
        } else {
            m_ivMusicLike.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 添加或删除收藏歌曲
     *
     */
    protected Observable<Boolean> writeToDB(boolean bLove) {
        logger.info("writeToDB");
        // The writer is fetched once from the hosting activity and reused on later calls.
        if (dbWriter == null) {
            dbWriter = ((BaseFragmentActivity) m_Context).getServiceProvider(DBWriter.class);
        }

        // true adds the current song to the favorites and false removes it; each returns the write
        // as an Observable.
        if (bLove) {
            logger.info("add song for farovate");
            return dbWriter.addSongForFavorate(song);
        } else {
            logger.info("delete song for farovate");
            return dbWriter.deleteSongForFavorate(song);
        }
    }

    public void setTitle(Song song) {
        // A null song is logged and ignored, and the previous song and title remain.
        if (song == null) {
            logger.error("setTitle song is null");
            return;
        }
        this.song = song;
        m_tvTitle.setText(song.getFileTitle());

        // Network songs query their liked state and set the icon on the main thread; local songs
        // skip this, so the icon keeps its last state.
        if (!song.isLocal()) {
            hasLiked(song).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FastSubscriber<Boolean>()
            {
                @Override
                public void call(Boolean bLiked)
                {
                    setLike(bLiked);
                }
            });
        }
    }

    /**
     * Lets the host take over favorite storage: onQueryState supplies the initial state, and
     * onSetState performs a toggle whose true result means success.
     */
    public interface MusicFavoriteStateListener {
        Observable<Boolean> onQueryState(Song song);

        Observable<Boolean> onSetState(Song song, boolean bLiked);
    }

    private Observable<Boolean> hasLiked(Song song) {
        // A listener takes precedence; the database is used only when none is set.
        if (mListener != null) {
            return mListener.onQueryState(song);
        }

        if (dbReader == null) {
            dbReader = ((BaseFragmentActivity)m_Context).getServiceProvider(DBReader.class);
        }

        return dbReader.queryMyLoved(song).map(new Func1<Boolean, Boolean>()
        {
            @Override
            public Boolean call(Boolean bLoved)
            {
                // The map also stores the result in m_bLiked, before setTitle's subscriber calls
                // setLike with the same value.
                return m_bLiked = bLoved;
            }
        });
    }

    public void showReadingLyric(ReadingSong readingSong){
        if (mReadingLyric != null){
            mReadingLyric.showReadingLyric(readingSong);
        }
    }

    public void setReadingKscVisibility(int visibility){
        if (mReadingLyric != null){
            mReadingLyric.setVisibility(visibility);
        }
    }

    public void onPlayControlChange(boolean isPlaying) {
        if (mReadingLyric != null) {
            mReadingLyric.onPlayControlChange(isPlaying);
        }
    }

    public void setKscVisibility(int visibility){
        if (m_kscView != null){
            m_kscView.setVisibility(visibility);
        }
    }
}
