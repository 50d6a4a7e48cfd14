/*
 * Connects Java to native audio and video processing, including encoding, decoding, cutting,
 * mixing, muxing, normalizing and noise suppression. getInstance creates one lazily built
 * instance, and with it the static handler that native code reaches through JniCallback and
 * JniErrorCallback. Those callbacks post messages, which the handler turns into calls on the
 * registered Callback2 or AmrCallback on the handler's looper thread. getInstance must therefore
 * run before native code reports progress or errors.
 */
package com.vv51.mvbox;

import com.vv51.mediatool.VideoMediaInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MediaTools {
	/**
	 * Volatile, so a context stored on one thread is visible to other threads.
	 */
	private static volatile Context ms_nativeCtx = null;
	private static boolean librariesLoaded = false;
	private Callback2 callback = null;
	private AmrCallback amrCallback = null;
	private static MediaTools instance = null;
	public NoiseSuppressor noiseSuppressor;

	/**
	 * The handler binds to the calling thread's looper, falling back to the main looper. Callbacks
	 * therefore run on the thread that first called getInstance, if that thread has a looper.
	 */
	private MediaTools() {
		if (Looper.myLooper() != null) {
			handler = new CallbackHandler(Looper.myLooper());
		} else if (Looper.getMainLooper() != null) {
			handler = new CallbackHandler(Looper.getMainLooper());
		} else {
			handler = null;
		}
	}

	/**
	 * State 1 posts progress with m as the percent, 2 posts a stop, and 3 posts error code m with
	 * no message text. Any other state is ignored.
	 */
	public static void JniCallback(int state, int m) {
		switch (state) {
			case 1:
				handler.sendMessage(handler.obtainMessage(1, m, 0));
				break;

			case 2:
				handler.sendMessage(handler.obtainMessage(2, 0, 0));
				break;
			case 3: {
				handler.sendMessage(handler.obtainMessage(3, m, 0));
				break;
			}
		}

	}

	/**
	 * Codes 3 and 6 go to Callback2 as an error and a finished report, and 5 goes to AmrCallback.
	 * languageIndex is carried as arg1 and the string as the message object.
	 */
	public static void JniErrorCallback(int msg, int languageIndex, String arg1) {
		switch (msg) {
			case 3: {
				handler.sendMessage(handler.obtainMessage(3, languageIndex, 0, arg1));
			}
			break;
			case 5: {
				handler.sendMessage(handler.obtainMessage(5, languageIndex, 0, arg1));
			}
			break;
			case 6: {
				handler.sendMessage(handler.obtainMessage(6, languageIndex, 0, arg1));
			}
			break;
		}
	}

	public native void setAccLoop(boolean bIsLoop);

	public native void setParam(float[] valueArr, String[] nameArr);

	public native static int GetRawPcm(String strAmrName, String strRawPcmName);
	public native static int mux_audio(String strPcmName,String strPcmNewName);
	public native float getRmsForMp3(String strMp3,String strRmsMp3);
	public native int rmsNormalizeForMp3(String strMp3, String strRmsMp3, String strRmsAnalysedPath, float fVolume);
	public native static int analyseNormalizeParam(String strRmsAnalysedPath, float fVolume);
	public native void setParamExt(boolean z, boolean z2, float f, boolean z3, float f2);

	public native void save(boolean v);

	public native void stop();

	public native int decode(String wavPath, String pcmPath, int outSampleRate);

	public native int decodeEx(String wavPath, String pcmPath, int fbeats, long mixmbeats, long HeadBlankBeats, long paddingBeats, long startTime);

	public native int encode(String pcmPath, String m4aPath, int bitrate, int abr);

	public native int encodeAac(String pcmPath, String m4aPath, int bitrate, int abr, long headblank);

	public native int encodeAmrnb(String pcmPath, String amrPath, int bitrate);

	public native int encodeAmrwb(String pcmPath, String amrPath, int bitrate);

	public native int encodeMp3(String pcmPath, String mp3Path, int mp3bitrate, int channels, int fromSampleRate, int targetSampleRate);

	public native int getVideoFirstPicture(String strVideoPath, String strPictureFile);

	public native static int muxAudioVideo(String converterPath, String finalAudioFilePath, String finalMuxFilePath, String tempPath);

	public native int cutPcm(String strPcmPath, String strSaveName, long startTime, long timeLenth, long preOggSize, long tailOggSize);
	public native static String getSongInfo(String strPcmPath);

	public native static long getDuration(String filePath);

	public native static int checkEncode(String path);

	public native int mergeFragment(String m4aPath, String pcmPath, String mixfile, float t);

	public native int preProcessRecode(String src, String dest, int preOggSize);

	public native int preProcessRecord(String src, String dest);

	public native int extractVoiceFile(String inPcmSz, int[] orinvoiceData, String ossfiles);

	public native int addChorusFragment(long firstFragPointer, long secondFragPointer);
	/**
	 * Static, but assigned in the instance constructor. Because it is an inner class of the
	 * singleton, its messages reach that instance's callback fields.
	 */
	private static CallbackHandler handler = null;

	private class CallbackHandler extends Handler {
		CallbackHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			// Each case returns early when its callback is not set, so messages posted before
			// registration are dropped.
			switch (msg.what) {
				case 1:
					if (callback == null) {
						return;
					}
					callback.percent(msg.arg1);
					break;
				case 2:
					if (callback == null) {
						return;
					}
					callback.onStop();
					break;
				case 3:
					// error
					if (callback == null) {
						return;
					}
					callback.OnError(msg.arg1, (String) msg.obj);
					break;
				case 5:
					if (amrCallback == null) {
						return;
					}
					String mess = (String) msg.obj;
					if (mess != null) {
						// Expects text in the form path###error. For example, "a.amr###bad" gives
						// path "a.amr" and error "bad", and the error is passed as the third
						// argument. Text without the separator is dropped.
						String[] split = mess.split("###");
						if (split.length > 1) {
							final String path = split[0];
							final String error = split[1];
							amrCallback.onError(path, msg.arg1, error);
						}
					}

					break;
				case 6:
					if (callback == null) {
						return;
					}
					callback.onFinished((String) msg.obj);
					break;
			}
		}
	}

	/**
	 * Stores the given context as it is, whereas getInstance keeps the application context.
	 */
	public static void ensureInitialized(Context ctx) {
		ms_nativeCtx = ctx;
		loadNativeLibraries();
	}

	/**
	 * Loads the five libraries in this order and sets the flag only after all of them load. If a
	 * load throws, the next call tries again.
	 */
	private static void loadNativeLibraries() {
		if (!librariesLoaded) {
			System.loadLibrary("x265");
			System.loadLibrary("ijkffmpeg");
			System.loadLibrary("ubeffecter");
			System.loadLibrary("audio_processing");
			System.loadLibrary("mediatools");

			librariesLoaded = true;
		}
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance. The context is used only
	 * on that first call.
	 */
	public static synchronized MediaTools getInstance(Context context) {
		if (instance == null) {
			ms_nativeCtx = context.getApplicationContext();
			loadNativeLibraries();
			instance = new MediaTools();
		}
		return instance;
	}

	/**
	 * Created on the first request and reused after that.
	 */
	public NoiseSuppressor getNoiseSuppressor() {
		if (noiseSuppressor == null) {
			noiseSuppressor = new NoiseSuppressor();
		}
		return noiseSuppressor;
	}

	public class NoiseSuppressor {
		public native int init();

		public native int setLevel(int level);

		public native int process(short[] data_in, short[] data_out);

		public native int release();
	}

	public interface Callback2 {
		public abstract void OnError(int i, String string);

		public abstract void percent(int n);

		public abstract void onStop();

		public abstract void onFinished(String string);
	}

	public interface AmrCallback {
		public abstract void onError(String path, int code, String recordId);
	}

	public void setAMRCallback(AmrCallback callback) {
		this.amrCallback = callback;
	}

	public void setCallback(Callback2 callback) {
		this.callback = callback;
	}

	public native VideoMediaInfo getVideoInfo(String strVideoPath, String tempPath);
}
