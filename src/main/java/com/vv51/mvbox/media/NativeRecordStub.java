/*
 * Exposes a native recorder to remote clients as a binder service, holding at most one
 * NativeRecord at a time. create builds that recorder and release frees it. Every other control
 * call locks the stub, forwards to the recorder, and when no recorder exists logs the caller's
 * stack and returns a fallback value instead of failing. Events from the recorder go back the
 * other way through recordListener to whichever RecordCallback the client last set; a failed
 * delivery to the client is logged and dropped.
 */
package com.vv51.mvbox.media;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import logging.Logger;
import com.vv51.mvbox.media.record.NativeRecord;
import com.vv51.mvbox.media.record.RecordCallback;
import com.vv51.mvbox.media.record.RecordService;

/**
 * Synchronized methods share the stub's monitor, so a create or release can never interleave with
 * a forwarded call on the same recorder.
 */
public class NativeRecordStub extends RecordService.Stub{
	private Logger log = Logger.getLogger(getClass().getName());
	/**
	 * Null before create and after release; every synchronized forwarding method reads it only
	 * under the stub's lock.
	 */
	private NativeRecord m_record = null;
	/**
	 * Handed to each NativeRecord built by create.
	 */
	private Context context = null;
	/**
	 * Read by recordListener at each event and replaced by setCallback; while it is null, recorder
	 * events are not delivered.
	 */
	private RecordCallback callback = null;

	public NativeRecordStub(Context context) {
		this.context = context;
	}

	@Override
	public synchronized int setAccPlayerVolume(int vol) {
		if (m_record == null) {
			// A fresh Exception is built only to capture the current stack, so the log shows which
			// caller arrived before create or after release; 0 is the fallback volume result.
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		// The recorder's own return value is passed through unchanged to the remote caller.
		return m_record.setAccPlayerVolume(vol);
	}

	@Override
	public synchronized void resumeRecord() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.resumeRecord();
	}

	@Override
	public synchronized void setDiffSize(int orignalSize, String path) {
		log.info("enter setRecordPaths");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		// Forwards the original size and path as given; any checks on them happen in the recorder.
		m_record.setDiffSize(orignalSize, path);
	}

	@Override
	public synchronized void setPaths(String orignalPath, String commentPath,
			String tempPath, String resultPath) {
		log.info("enter setRecordPaths");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		// The four paths are handed over in this order: original, comment, temp, result.
		m_record.setPaths(orignalPath, commentPath, tempPath, resultPath);
	}

	@Override
	public synchronized void stopPlayBack() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.stopPlayBack();
	}

	@Override
	public synchronized int isHaveSound() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		return m_record.isHaveSound();
	}

	@Override
	public synchronized int switchAcc(int haveAcc) {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			// With no recorder this returns -1, where the other int getters in this class fall
			// back to 0.
			return -1;
		}
		return m_record.switchAcc(haveAcc);
	}

	@Override
	public synchronized void setMetadataPath(String metadataPath) {
		log.info("enter setMetaDataPath");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.setMetadataPath(metadataPath);
	}

	@Override
	public synchronized void create(boolean bNewChorus) {
		log.info("enter create");
		// When create is called again while a recorder is held, the old native recorder is
		// released before its reference is overwritten, so only one is kept at a time.
		if (m_record != null) {
			log.warn("m_record is not null");
			m_record.releaseRecorder();
		}
		// The new recorder reports through recordListener, which looks up callback at each event,
		// so setCallback can be called before or after create.
		m_record = new NativeRecord(recordListener, context);
		m_record.createRecorder();
		// The flag is applied only after createRecorder, on the recorder that was just built.
		m_record.nativeSetNewFlow(bNewChorus);
	}

	@Override
	public synchronized void setRowPath(String rowAccPath) {
		log.info("enter setRowPath");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.setRowPath(rowAccPath);
	}

	@Override
	public synchronized void destory() {
		log.info("enter destory");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		// Only detaches the recorder's handler: m_record stays set, so later calls still reach the
		// same recorder, and release is the call that frees it.
		m_record.detachHandler();
	}

	@Override
	public synchronized long getCurrentPos() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		return m_record.getCurrentPos();
	}

	@Override
	public synchronized long getDuration() {
		log.info("enter getDuration");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		return m_record.getDuration();
	}

	@Override
	public synchronized int getState() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		return m_record.getState();
	}

	@Override
	public void setCallback(RecordCallback callback) {
		// Setting null stops delivery; events raised afterwards hit the null checks in
		// recordListener and are dropped.
		this.callback = callback;
	}

	@Override
	public synchronized void pause() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.pause();
	}

	@Override
	public synchronized void prepare() {
		log.info("enter prepare");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.prepare();
	}

	@Override
	public synchronized void setEnableFFT(boolean bEnable) {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.setEnableFFT(bEnable);
	}

	@Override
	public synchronized void release() {
		log.info("enter release");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		// The reference is cleared right after freeing, so later calls fall into the null guard
		// rather than reaching a released recorder.
		m_record.releaseRecorder();
		m_record = null;
	}

	@Override
	public synchronized void setEffect(int effect) {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.setEffect(effect);
	}

	@Override
	public synchronized void setPitch(int pitch) {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.setPitch(pitch);
	}

	@Override
	public synchronized void start() {
		log.info("enter start");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		// The client's start is mapped to the recorder's start25.
		m_record.start25();
	}

	@Override
	public synchronized void stop() {
		log.info("enter stop");
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.stop();
	}

	@Override
	public synchronized void startPlayBack() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		m_record.startPlayBack();
	}

	@Override
	public synchronized float getCurFreqency() {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		return m_record.getCurFreqency();
	}

	@Override
	public synchronized void seekTo(long offset, long duration) {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return;
		}
		// Offset and duration are passed on together, unchanged.
		m_record.seekTo(offset, duration);
	}


	@Override
	public synchronized int setFeedbackVolume(float volume) {
		if (m_record == null) {
			log.error("m_record is null." + Log.getStackTraceString(new Exception()));
			return 0;
		}
		return m_record.setFeedbackVolume(volume);
	}
	
	/**
	 * Relays recorder events to the remote client. Each handler forwards only when a callback is
	 * set, and catches RemoteException so a client failure is logged instead of being thrown back
	 * into the recorder.
	 */
	private NativeRecord.RecordListener recordListener = new NativeRecord.RecordListener() {
		

		@Override
		public void onStart() {
			try {
				if (null != callback) {
					callback.onStart();
				}
			} catch (RemoteException e) {
				log.error(e);
			}
		}

		@Override
		public void onProgress(int currentPos) {
			try {
				if (null != callback) {
					callback.onProgress(currentPos);
				}
			} catch (RemoteException e) {
				log.error(e);
			}

		}

		@Override
		public void onComplete(float score, float errorRatio, float mark) {
			try {
				if (null != callback) {
					// The score, error ratio and mark are relayed exactly as the recorder reports
					// them.
					callback.onComplete(score, errorRatio, mark);
				}
			} catch (RemoteException e) {
				log.error(e);
			}

		}

		@Override
		public void onError(int code, String msg) {
			try {
				if (null != callback) {
					callback.onError(code, msg);
				}
			} catch (RemoteException e) {
				log.error(e);
			}

		}

		@Override
		public void onRecordState(int type, int code, int arg, String msg) {
			try {
				if (null != callback) {
					callback.onRecordState(type, code, arg, msg);
				}
			} catch (RemoteException e) {
				log.error(e);
			}

		}

		@Override
		public void onFftState(int type, int code, String msg) {
			try {
				if (null != callback) {
					callback.onFftState(type, code, msg);
				}
			} catch (RemoteException e) {
				log.error(e);
			}

		}

		// Report messages are received here but not passed to the client.
		@Override
		public void onReport(String msg) {

		}

		@Override
		public void onVolumeAdjusted() {
			try {
				if (null != callback) {
					callback.onVolumeAdjusted();
				}
			} catch (RemoteException e) {
				log.error(e);
			}

		}
		
		@Override
		public void onAnalysisDone(int state)
		{
			try {
				if (null != callback) {
					callback.onAnalysisDone(state);
				}
			} catch (RemoteException e) {
				log.error(e);
			}
		}
	};



}
