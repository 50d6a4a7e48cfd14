/*
 * Shows a tuning panel over the recording screen: a slider for system media volume, microphone and
 * accompaniment sliders, a pitch bar and six sound-effect buttons. onCreate must run initParams,
 * initView and setup in that order: initView reads the VolumeControl that initParams creates, and
 * setup attaches listeners to the views that initView finds. Slider moves, pitch changes and
 * effect choices go to the static callback set through initCallback. That callback has to be set
 * before the panel opens, because the handlers and the start-up call selectMusicEffect use it
 * directly. Settings are loaded from the "RecordEffectArgs" preferences and saved again on
 * Complete, on Restore and on a tap outside the panel.
 */
package com.vv51.mvbox.selfview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.DrawableUtils;
import com.vv51.mvbox.util.widget.VolumeControl;
import com.vv51.mvbox.R;

import logging.Logger;

public class RecordTuneDialogActivity extends BaseFragmentActivity {

	private ImageView m_ivInRoom, m_ivClube, m_ivLive, m_ivGig, m_ivMusicSdudio;
	private Button m_btnRestore, m_btnComplete;
	private SeekBar m_sbMainVolum, m_sbMicroPhone, m_sbAccompany;
	private TextSeekBar m_sbTone;
	private AudioManager m_audiomanager;
	private VolumeControl m_systemVolume;
	private View m_ContentView;
	/**
	 * Static, so it applies to every instance: when false, a tap outside the panel does not close
	 * it.
	 */
	private static boolean m_bCanOnOutFinish = true;
	private View m_content;
	
	/**
	 * System music volume read when the panel opens; Restore puts this value back.
	 */
	private int nIntitSysVolum;

	private Logger log = Logger.getLogger(getClass());

	/**
	 * Code of the selected effect, 0 to 5; the click handler in setup maps each button to its
	 * code.
	 */
	private int m_iMusicEffect;

	/**
	 * Static, so it stays set across instances until initCallback replaces it.
	 */
	private static OnClickDialogListener m_Callback;

	private int m_currentMusicEffect = 0;
	private ImageView m_ivCurrentMusicEffect = null;

	public interface OnClickDialogListener {
		void onSelectPitch(int pitch);

		void readjustTune(int pitch);

		void volumnSeeking(int progress, int seek_object);

		void volumnBeginSeek(int progress, int seek_object);

		void volumnEndSeek(int progress, int seek_object);
		
		void onReset();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When the activity is recreated from saved state it closes at once, so the panel is only
		// built on a fresh launch.
		if (savedInstanceState != null) {
			finish();
            return;
        }
		setContentView(R.layout.item_record_tune_control);
		
		initParams();
		initView();
		setup();
	}

	public static void setOnOutFinish(boolean bCanOnOutFinish) {
		m_bCanOnOutFinish = bCanOnOutFinish;
	}

	public static void initCallback(OnClickDialogListener callback) {
		m_Callback = callback;
	}
	
	private ImageView m_ivDefault = null;

	/**
	 * Puts all six effect buttons back to their unpressed images, so that selectMusicEffect can
	 * then mark a single one.
	 */
	private void initMusicEffect() {
		DrawableUtils.setDrawable(this, m_ivDefault, R.drawable.moren);
		DrawableUtils.setDrawable(this, m_ivInRoom, R.drawable.shinei);
		DrawableUtils.setDrawable(this, m_ivClube, R.drawable.julebu);
		DrawableUtils.setDrawable(this, m_ivGig, R.drawable.yanchanghui);
		DrawableUtils.setDrawable(this, m_ivLive, R.drawable.xianchang);
		DrawableUtils.setDrawable(this, m_ivMusicSdudio, R.drawable.luyinpeng);
	}

	private void initParams() {
		m_audiomanager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// If VolumeControl cannot be built, the error is only logged.
		try {
			m_systemVolume = new VolumeControl(this, AudioManager.STREAM_MUSIC);
		} catch (Exception e) {
			log.error(e, "initParams");
		}
	}

	private void initView() {
		m_btnRestore = (Button) findViewById(R.id.btn_restore);
		DrawableUtils.setDrawable(this, m_btnRestore, R.drawable.bt_mike_ui);
		m_btnRestore.setPadding(0, 0, 0, 0);
		
		m_btnComplete = (Button) findViewById(R.id.btn_complete);
		DrawableUtils.setDrawable(this, m_btnComplete, R.drawable.bt_mike_ui);
		m_btnComplete.setPadding(0, 0, 0, 0);

		
		m_sbMainVolum = (SeekBar) findViewById(R.id.sb_mainVolum);
		m_sbMainVolum.setThumb(DrawableUtils.getDrawable(this, R.drawable.kongjian));

		// 将系统媒体音量控制的最大值赋值给seekbar的最大值。实现系统音量调节和seekbar音量调节的捆绑
		m_sbMainVolum.setMax(m_systemVolume.getMax());
		// 保存进入时的系统音量，为重置做准备
		nIntitSysVolum = m_systemVolume.getCurrent();
		
		m_sbMainVolum.setProgress(nIntitSysVolum);

		m_sbMicroPhone = (SeekBar) findViewById(R.id.sb_microphoneVolum);
		m_sbMicroPhone.setThumb(DrawableUtils.getDrawable(this, R.drawable.kongjian));
		// The microphone and accompaniment sliders run from 0 to 10. A larger stored or default
		// value, such as 80, is clamped by the SeekBar to 10.
		m_sbMicroPhone.setMax(10);

		m_sbAccompany = (SeekBar) findViewById(R.id.sb_accompany);
		m_sbAccompany.setThumb(DrawableUtils.getDrawable(this, R.drawable.kongjian));
		m_sbAccompany.setMax(10);

		m_content = findViewById(R.id.dialog_content);

		m_sbTone = (TextSeekBar) findViewById(R.id.sb_tone);

		m_ivDefault = (ImageView) findViewById(R.id.iv_default);
		m_ivInRoom = (ImageView) findViewById(R.id.iv_inRoom);
		m_ivClube = (ImageView) findViewById(R.id.iv_club);
		m_ivLive = (ImageView) findViewById(R.id.iv_live);
		m_ivGig = (ImageView) findViewById(R.id.iv_gig);
		m_ivMusicSdudio = (ImageView) findViewById(R.id.iv_musicStudio);

		DrawableUtils.setDrawable(this, findViewById(R.id.fl_item_mike), R.drawable.bg_mike_control_1);
		// These images are replaced right away: initAdjustToneEffect calls selectMusicEffect,
		// which resets all six through initMusicEffect.
		DrawableUtils.setDrawable(this, m_ivDefault, R.drawable.bt_audioeffect_shinei);
		DrawableUtils.setDrawable(this, m_ivInRoom, R.drawable.shinei);
		DrawableUtils.setDrawable(this, m_ivClube, R.drawable.bt_audioeffect_club);
		DrawableUtils.setDrawable(this, m_ivLive, R.drawable.bt_audioeffect_ktv);
		DrawableUtils.setDrawable(this, m_ivGig, R.drawable.bt_audioeffect_yanchanghui);
		DrawableUtils.setDrawable(this, m_ivMusicSdudio, R.drawable.bt_audioeffect_music);

		initAdjustToneEffect();
	}

	/**
	 * Restores the saved slider, pitch and effect values. Because it ends in selectMusicEffect,
	 * the callback receives onSelectPitch while the activity is still being created.
	 */
	private void initAdjustToneEffect() {
		SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("RecordEffectArgs",
				Context.MODE_PRIVATE);

		m_sbMicroPhone.setProgress(sp.getInt(Const.VolumeKeys.microphoneVolume2Key, 80));
		m_sbAccompany.setProgress(sp.getInt(Const.VolumeKeys.accompanyVolume2Key, 80));
		// 从配置文件获取变调值，如果没有就设为默认值(ui显示)
		m_sbTone.setProgress(sp.getInt("adjusttune", 4) - 4);

		// The default effect, 3, is the one the in-room button selects in the click handler.
		m_iMusicEffect = sp.getInt("musiceffect", 3);
		selectMusicEffect(m_iMusicEffect);
	} 

	// 判断触摸点是否在窗口范围之外
	private boolean isOutOfBounds(Activity activity, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int slop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
		View decorView = activity.getWindow().getDecorView();
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));
	}

	private void setup() {
		// Pitch bar changes go to readjustTune; onSelectPitch on the callback is used for effect
		// choices instead.
		m_sbTone.setOnChangeListener(new TextSeekBar.MusicPitchCallback() {

			@Override
			public void onSelectPitch(int pitch) {
				if (null != m_Callback) {
					m_Callback.readjustTune(pitch);
				}
			}

		});

		// One listener serves all three sliders and tells them apart by view id. The seek_object
		// passed on is 0 for main volume, 1 for microphone and 2 for accompaniment.
		SeekBar.OnSeekBarChangeListener OnSBChange = new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// The main slider also writes its value into the system music volume, so the
				// slider and the system stay in step.
				if (seekBar.getId() == R.id.sb_mainVolum) {
					m_sbMainVolum.setProgress(seekBar.getProgress());
					m_systemVolume.setVolume(seekBar.getProgress());
					m_Callback.volumnEndSeek(seekBar.getProgress(), 0);
				} else {
					if (seekBar.getId() == R.id.sb_microphoneVolum) {
						m_Callback.volumnEndSeek(seekBar.getProgress(), 1);
					} else if (seekBar.getId() == R.id.sb_accompany) {
						m_Callback.volumnEndSeek(seekBar.getProgress(), 2);
					}
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				if (seekBar.getId() == R.id.sb_mainVolum) {
					m_sbMainVolum.setProgress(seekBar.getProgress());
					m_systemVolume.setVolume(seekBar.getProgress());
					m_Callback.volumnBeginSeek(seekBar.getProgress(), 0);
				} else {
					if (seekBar.getId() == R.id.sb_microphoneVolum) {
						m_Callback.volumnBeginSeek(seekBar.getProgress(), 1);
					} else if (seekBar.getId() == R.id.sb_accompany) {
						m_Callback.volumnBeginSeek(seekBar.getProgress(), 2);
					}
				}
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags are forwarded. setProgress calls from Restore or the volume keys
				// arrive with fromUser false and send nothing.
				if (fromUser) {
					if (seekBar.getId() == R.id.sb_mainVolum) {
						m_sbMainVolum.setProgress(progress);
						m_systemVolume.setVolume(progress);
						m_Callback.volumnSeeking(seekBar.getProgress(), 0);
					} else {
						if (seekBar.getId() == R.id.sb_microphoneVolum) {
							m_Callback.volumnSeeking(seekBar.getProgress(), 1);
						} else if (seekBar.getId() == R.id.sb_accompany) {
							m_Callback.volumnSeeking(seekBar.getProgress(), 2);
						}
					}
				}
			}

		};
		m_sbMainVolum.setOnSeekBarChangeListener(OnSBChange);
		m_sbMicroPhone.setOnSeekBarChangeListener(OnSBChange);
		m_sbAccompany.setOnSeekBarChangeListener(OnSBChange);

		View.OnClickListener onClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Button-to-code mapping: default 0, live 1, gig 2, in-room 3, music studio 4,
				// club 5.
				if (v.getId() == R.id.iv_default) {
					m_iMusicEffect = 0;
				} else if (v.getId() == R.id.iv_inRoom) {
					m_iMusicEffect = 3;
				} else if (v.getId() == R.id.iv_gig) {
					m_iMusicEffect = 2;
				} else if (v.getId() == R.id.iv_club) {
					m_iMusicEffect = 5;
				} else if (v.getId() == R.id.iv_live) {
					m_iMusicEffect = 1;
				} else if (v.getId() == R.id.iv_musicStudio) {
					m_iMusicEffect = 4;
				} else if (v.getId() == R.id.btn_restore) {
					// 重置记录状态
					m_sbMainVolum.setProgress(nIntitSysVolum);
					m_systemVolume.setVolume(nIntitSysVolum);
					// resetState runs before saving, so the stored values are the defaults.
					resetState();
					saveRecordMusicEffect();
					// 重置唱歌页面
					m_Callback.onReset();
				} else if (v.getId() == R.id.btn_complete) {
					saveRecordMusicEffect();
					finish();
				}
				
				
				// This runs after every button, Restore and Complete included, so the current
				// effect is sent to onSelectPitch again each time.
				selectMusicEffect(m_iMusicEffect);
			}

		};
		m_ivDefault.setOnClickListener(onClick);
		m_ivInRoom.setOnClickListener(onClick);
		m_ivClube.setOnClickListener(onClick);
		m_ivLive.setOnClickListener(onClick);
		m_ivGig.setOnClickListener(onClick);
		m_ivMusicSdudio.setOnClickListener(onClick);
		m_btnRestore.setOnClickListener(onClick);
		m_btnComplete.setOnClickListener(onClick);
	}

	/**
	 * Sets both sliders to 80, which the max of 10 clamps, the pitch bar to 0 (stored as 4) and
	 * the effect to 3.
	 */
	public void resetState() {
		m_sbMicroPhone.setProgress(80);
		m_sbAccompany.setProgress(80);
		m_sbTone.setProgress(0);
		m_iMusicEffect = 3;
		
		selectMusicEffect(m_iMusicEffect);
	}

	/**
	 * The highlight follows the field m_iMusicEffect, while the callback gets the argument. Every
	 * caller shown passes m_iMusicEffect, so the two agree. A code outside 0 to 5 leaves every
	 * button unpressed.
	 */
	protected void selectMusicEffect(int musicEffect) {
		log.info("selectMusicEffect musicEffect = %d ", musicEffect);
		initMusicEffect(); 
		switch (m_iMusicEffect) {
		case 0:
			DrawableUtils.setDrawable(this, m_ivDefault, R.drawable.moren_press);
			break;
		case 1:
			DrawableUtils.setDrawable(this, m_ivLive, R.drawable.xianchang_press);
			break;
		case 2:
			DrawableUtils.setDrawable(this, m_ivGig, R.drawable.yanchanghui_press);
			break;
		case 3:
			DrawableUtils.setDrawable(this, m_ivInRoom, R.drawable.shinei_press);
			break;
		case 4:
			DrawableUtils.setDrawable(this, m_ivMusicSdudio, R.drawable.luyinpeng_press);
			break;
		case 5:
			DrawableUtils.setDrawable(this, m_ivClube, R.drawable.julebu_press);
			break;
		default:
			break;
		}
		
		m_Callback.onSelectPitch(musicEffect);
	}

	/**
	 * 音效设置成功后 将音量设置的信息保存到配置文件中,在完成按钮和恢复初始状态中都有调用
	 */
	private void saveRecordMusicEffect() {
		SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("RecordEffectArgs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.putInt(Const.VolumeKeys.microphoneVolume2Key, m_sbMicroPhone.getProgress());
		editor.putInt(Const.VolumeKeys.accompanyVolume2Key, m_sbAccompany.getProgress());
		// Pitch is stored with an offset of 4, the reverse of the subtraction made when it is
		// loaded: bar position 0 is saved as 4.
		editor.putInt("adjusttune", m_sbTone.getProgress() + 4);
		editor.putInt("musiceffect", m_iMusicEffect);
		editor.apply();
	}

	@Override
	public String pageName() {
		return "dialog";
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 判断触摸的是否是拖动以外的区域
		if ((event.getAction() == MotionEvent.ACTION_DOWN) && m_bCanOnOutFinish && null != m_content && !DensityUtil.isTouchInside(event, m_content)) {
			saveRecordMusicEffect();
			finish();

			return true;
		}
		return super.onTouchEvent(event);
	}

	// 使用系统音量调节按钮调节系统音量
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The volume keys move the music stream by one step, copy the new level into the main
		// slider and consume the key. ENTER, HOME and MANNER_MODE fall into default and go to
		// super like any other key.
		boolean bIsProcessKey = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// The music stream, which m_systemVolume controls too.
			m_audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
			int progress = m_audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
			// This setProgress is not from the user, so onProgressChanged sends nothing to the
			// callback for a key press.
			m_sbMainVolum.setProgress(progress);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			m_audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
			int progress1 = m_audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
			m_sbMainVolum.setProgress(progress1);
			break;
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MANNER_MODE:

		default:
			bIsProcessKey = false;
			break;
		}
		return bIsProcessKey ? true : super.onKeyDown(keyCode, event);
	}

}
