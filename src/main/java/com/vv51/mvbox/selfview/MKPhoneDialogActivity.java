/*
 * Shows a dialog-style screen for the microphone controls. Six icons pick a sound effect numbered
 * 0 to 5, a restore button resets to the default effect, a complete button hands the activity back
 * to the caller, and a seek bar plus the hardware volume keys set the music stream volume. Choices
 * are reported through a static OnClickDialogListener that initCallback must set before the
 * activity is created and that onDestroy clears. onCreate reads the intent extras, builds the
 * views and then wires the listeners, in that order, because initView already highlights and
 * reports the starting effect.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.stat.Stat;
import com.vv51.mvbox.stat.StatUtil;
import com.vv51.mvbox.stat.StatUtil.StatEventId;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.PIC)
public class MKPhoneDialogActivity extends BaseFragmentActivity {

    private Logger log = Logger.create(getClass());
    private AudioManager m_audiomanager;
    private int m_iMaxVolum;
    private int m_iCurrentVolum;

    private SeekBar m_sbVolum;
    private VolumChangeListener m_VolumListener;
    private int m_currentMusicEffect = 0;

    private Button m_btnRestore;
    private Button m_btnretract;

    private ImageView m_ivDefault,
                      m_ivInRoom,
                      m_ivClube,
                      m_ivLive,
                      m_ivGig,
                      m_ivMusicSdudio;


    /**
     * Shared by every instance. selectMusicEffect, restore and complete all call it without a null
     * check, so it has to be set before onCreate and set again after each onDestroy.
     */
    private static OnClickDialogListener m_MKPhoneCallback = null;
    private OnClickDialogListener m_OnClickDialogListener = null;
    private ImageView m_ivCurrentMusicEffect = null;

    private View m_content;
    private View m_ContentView;


    /**
     * Static, so a value set by setOnOutFinish stays for later launches until it is changed again;
     * it is true by default.
     */
    private static boolean m_bCanOnOutFinish = true;

    private int m_iMainVolum;
    private int m_iTone;
    private int m_iMusicEffect;

    private Stat m_Stat;

    public static void initCallback(OnClickDialogListener callback) {
        m_MKPhoneCallback = callback;
    }

    /**
     * Puts the unselected image on all six effect icons, so that selectMusicEffect can then mark
     * just one of them as pressed.
     */
    private void initMusicEffect() {

        DrawableUtils.setDrawable(this, m_ivDefault, R.drawable.moren);
        DrawableUtils.setDrawable(this, m_ivInRoom, R.drawable.shinei);
        DrawableUtils.setDrawable(this, m_ivClube, R.drawable.julebu);
        DrawableUtils.setDrawable(this, m_ivGig, R.drawable.yanchanghui);
        DrawableUtils.setDrawable(this, m_ivLive, R.drawable.ktv);
        DrawableUtils.setDrawable(this, m_ivMusicSdudio, R.drawable.luyinpeng);
    }
    private void initParams() {
        log.info("initParams");
        // The launching intent must carry extras. getInt gives 0 for an absent key, so a missing
        // musicEffect selects the default effect.
        Bundle params = getIntent().getExtras();
        m_iMainVolum = params.getInt("mainVolum");
        m_iTone = params.getInt("tone");
        m_iMusicEffect = params.getInt("musicEffect");
        log.infoFormat("m_iTone = %d m_iMusicEffect = %d ", m_iTone, m_iMusicEffect);
    }
    private void initView() {

        m_audiomanager = (AudioManager) getSystemService(AUDIO_SERVICE);	//取得AudioManager对象
        m_iMaxVolum = m_audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        m_iCurrentVolum = m_audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        m_btnRestore = (Button) findViewById(R.id.btn_restore);
        m_btnretract = (Button) findViewById(R.id.btn_complete);

        m_sbVolum = (SeekBar) findViewById(R.id.sb_volum);
        // The bar's range equals the stream's number of volume steps, so progress maps one-to-one
        // to the volume index. For example, with 15 steps, progress 7 is volume 7.
        m_sbVolum.setMax(m_iMaxVolum);
        m_sbVolum.setProgress(m_iCurrentVolum);

        m_content = findViewById(R.id.dialog_content);

        m_ivDefault = (ImageView) findViewById(R.id.iv_default);
        m_ivInRoom = (ImageView) findViewById(R.id.iv_inRoom);
        m_ivClube = (ImageView) findViewById(R.id.iv_club);
        m_ivLive = (ImageView) findViewById(R.id.iv_live);
        m_ivGig = (ImageView) findViewById(R.id.iv_gig);
        m_ivMusicSdudio = (ImageView) findViewById(R.id.iv_musicStudio);

        DrawableUtils.setDrawable(this, findViewById(R.id.fl_item_mike), R.drawable.bg_mike_control_1);
        DrawableUtils.setDrawable(this, m_btnRestore, R.drawable.bt_mike_ui);
        m_btnRestore.setPadding(0,0,0,0);
        DrawableUtils.setDrawable(this, m_btnretract, R.drawable.bt_mike_ui);
        m_btnretract.setPadding(0,0,0,0);
        // These icon images are replaced right away by selectMusicEffect below, which calls
        // initMusicEffect before marking the selected effect.
        DrawableUtils.setDrawable(this, m_ivDefault, R.drawable.bt_audioeffect_shinei);
        DrawableUtils.setDrawable(this, m_ivInRoom, R.drawable.shinei);
        DrawableUtils.setDrawable(this, m_ivClube, R.drawable.bt_audioeffect_club);
        DrawableUtils.setDrawable(this, m_ivLive, R.drawable.bt_audioeffect_ktv);
        DrawableUtils.setDrawable(this, m_ivGig, R.drawable.bt_audioeffect_yanchanghui);
        DrawableUtils.setDrawable(this, m_ivMusicSdudio, R.drawable.bt_audioeffect_music);
        m_sbVolum.setThumb(DrawableUtils.getDrawable(this, R.drawable.kongjian));
        selectMusicEffect(m_iMusicEffect);
    }

    /**
     * Reports whether a touch lies more than the window touch slop outside the decor view. With a
     * slop of 16 and a width of 720, x = -20 and x = 740 count as outside, while x = -10 and x =
     * 730 do not.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    public static void setOnOutFinish(boolean canFinish) {
        m_bCanOnOutFinish = canFinish;
    }

    private void setup() {

        View.OnClickListener labelClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every branch except complete records the effect statistic and refreshes the
                // icons below.
                boolean bIncStat = true;
                // Icon-to-code mapping: default 0, in-room 1, club 2, live 3, gig 4, music studio
                // 5. selectMusicEffect uses the same numbers.
                if(v.getId() == R.id.iv_default){
                    m_iMusicEffect = 0;
                }else if(v.getId() == R.id.iv_inRoom){
                    m_iMusicEffect = 1;
                }else if(v.getId() == R.id.iv_gig){
                    m_iMusicEffect = 4;
                }else if(v.getId() == R.id.iv_club){
                    m_iMusicEffect = 2;
                }else if(v.getId() == R.id.iv_live){
                    m_iMusicEffect = 3;
                }else if(v.getId() == R.id.iv_musicStudio){
                    m_iMusicEffect = 5;
                }else if(v.getId() == R.id.btn_restore){
                    // Restore resets both effect and tone to 0 and tells the callback. It then
                    // still falls through to the statistic and to highlighting the default icon.
                    m_iMusicEffect = 0;
                    m_iTone = 0;
                    m_MKPhoneCallback.onReset();
                }else if(v.getId() == R.id.btn_complete){
                    // Complete hands this activity to the callback and skips the statistic and the
                    // icon refresh, leaving the current effect unchanged.
                    m_MKPhoneCallback.retract(MKPhoneDialogActivity.this);
                    bIncStat = false;
                }

                if(bIncStat) {
                    // The effect code is sent as text, so choosing club records "2".
                    m_Stat.incStat(StatUtil.getStatSource(), StatEventId.MIKE_CONTROL,
                            StatEventId.SELECT_EFFECT,
                            "" + m_iMusicEffect);
                    selectMusicEffect(m_iMusicEffect);
                }
            }
        };

        m_ivDefault.setOnClickListener(labelClickListener);
        m_ivInRoom.setOnClickListener(labelClickListener);
        m_ivClube.setOnClickListener(labelClickListener);
        m_ivLive.setOnClickListener(labelClickListener);
        m_ivGig.setOnClickListener(labelClickListener);
        m_ivMusicSdudio.setOnClickListener(labelClickListener);

        m_btnRestore.setOnClickListener(labelClickListener);
        m_btnretract.setOnClickListener(labelClickListener);

        m_VolumListener = new VolumChangeListener();
        m_sbVolum.setOnSeekBarChangeListener(m_VolumListener);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes at once. The previous instance's onDestroy has already
        // cleared the static callback, and initView would call that callback through
        // selectMusicEffect.
        if(savedInstanceState != null)
        {
            finish();
            return;
        }

        setContentView(R.layout.item_mike_control);

        m_Stat = getServiceProvider(Stat.class);
        initParams();

    	initView();

    	setup();
    }

    @Override
    protected void onDestroy() {
        // Cleared when this screen goes away, so the next launch needs initCallback again.
        m_MKPhoneCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bConsumed = false;


        switch (keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP:
                log.info("KEYCODE_VOLUME_UP");
                m_Stat.incStat(StatUtil.getStatSource(), StatEventId.MIKE_CONTROL,
                        StatEventId.CHANGE_VOLUME);

                // Moves the music stream one step and plays the feedback sound. It then rereads
                // the level, because at the top or bottom the step may leave it unchanged.
                m_audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);

                m_iCurrentVolum = m_audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);	// 取得当前音量
                log.infoFormat("currentVolum = %d ", m_iCurrentVolum);
                // Setting progress from code reaches VolumChangeListener with fromUser false, so
                // the volume is not set a second time.
                m_sbVolum.setProgress(m_iCurrentVolum);

                bConsumed = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                log.info("KEYCODE_VOLUME_DOWN");
                m_Stat.incStat(StatUtil.getStatSource(), StatEventId.MIKE_CONTROL,
                        StatEventId.CHANGE_VOLUME);
                m_audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);

                m_iCurrentVolum = m_audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);	// 取得当前音量
                log.infoFormat("currentVolum = %d ", m_iCurrentVolum);
                m_sbVolum.setProgress(m_iCurrentVolum);

                bConsumed = true;
                break;
        }

        // Returning true for the volume keys keeps super.onKeyDown from handling them too; other
        // keys go to the default handling.
        if(bConsumed)
            return bConsumed;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press going down outside m_content closes the screen, and only while closing on
        // an outside touch is allowed. All other touches go to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && m_bCanOnOutFinish){
            // 点击内容区域之外时关闭
            if(m_content != null && !DensityUtil.isTouchInView(event, m_content)){
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * The icon to mark is chosen from the field m_iMusicEffect, while the callback gets the
     * parameter; both callers pass the field, so the two agree. A value outside 0 to 5 leaves all
     * icons unselected but is still reported.
     */
    protected void selectMusicEffect(int musicEffect){
        log.infoFormat("selectMusicEffect musicEffect = %d ", musicEffect);
        initMusicEffect();

        switch (m_iMusicEffect){
            case 0:
                DrawableUtils.setDrawable(this, m_ivDefault, R.drawable.moren_press);
                break;
            case 1:
                DrawableUtils.setDrawable(this, m_ivInRoom, R.drawable.shinei_press);
                break;
            case 2:
                DrawableUtils.setDrawable(this, m_ivClube, R.drawable.julebu_press);
                break;
            case 3:
                DrawableUtils.setDrawable(this, m_ivLive, R.drawable.ktv_press);
                break;
            case 4:
                DrawableUtils.setDrawable(this, m_ivGig, R.drawable.yanchanghui_press);
                break;
            case 5:
                DrawableUtils.setDrawable(this, m_ivMusicSdudio, R.drawable.luyinpeng_press);
                break;
        }

        m_MKPhoneCallback.onSelectEffect(musicEffect);
    }

    class VolumChangeListener implements SeekBar.OnSeekBarChangeListener
    {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if(fromUser == true)
            {
                // Only drags by the user set the volume. Passing no flags means no system volume
                // panel or sound appears, and changes made from code are ignored here.
                m_audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,progress,0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    }

    /**
     * Receives the dialog's choices through the static field set by initCallback.
     */
    public interface OnClickDialogListener{
        public void onSelectEffect(int musicEffect);
        public void changeVolum(int volum);
        public void onSelectPitch(int pitch);
        public void onReset();
        public void retract(Activity activity);
    }

    @Override
    public String pageName() {
        return "dialog";
    }

}
