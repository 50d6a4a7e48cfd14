/*
 * Wraps a native media player for Android, passing commands to native code through onNativeSendMsg
 * and taking its reports through the static Receive_Callback. Receive_Callback stores values in
 * static volatile fields, wakes any getter waiting on the matching lock, and posts Messages to a
 * PlayerHandler that calls the registered listeners on a looper thread. open() starts a thread
 * that, when a surface view is set, waits for surfaceChanged to store the size and format, then
 * calls nativeInit with the path from setDataSource. Getters such as isPlaying, getDuration and
 * getCurrentPosition send a query and wait at most 60 ms for the callback's notify. Most state is
 * static, so every instance shares it. The expected order is setSurface and setDataSource, then
 * open, then stopAndReset or release.
 */
package com.vv51.mvbox;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.SurfaceHolder;

import logging.Logger;

public class UBPlayerKernel
{
	/**
	 * Levels accepted by setDebugLevel; either one leads to logPrint(SDL_UBPLAYER_LOG).
	 */
	public static final int SDL_UBPLAYER_LOG = 0;
	public static final int SDL_VERBOSE_LOG = 1;
	
    /**
     * Values for Message.what dispatched by PlayerHandler; the prepared case uses the literal 1,
     * and 2 is also what Receive_Callback posts for a native stop.
     */
    public static final int MEDIA_PLAYBACK_COMPLETE = 2; 
    public static final int MEDIA_BUFFERING_UPDATE = 3; 
    public static final int MEDIA_SEEK_COMPLETE = 4;
    public static final int MEDIA_SET_VIDEO_SIZE = 5;
    public static final int MEDIA_INFO = 200;
    public static final int MEDIA_ERROR = 100;
    
    /**
     * Put in arg1 of a MEDIA_ERROR message when open() runs without a media path.
     */
    public static final int MEDIA_ERROR_UNKNOWN = 601;
    
    private static final String logTag = UBPlayerKernel.class.getName();
    /**
     * Used by the static callbacks and audio hooks, which have no instance logger.
     */
    private static Logger staticLogger =  new Logger(logTag);
    private Logger logger = new Logger(logTag);
    
	/**
	 * Moves native reports onto the looper chosen in the constructor, so listeners run there and
	 * not on the thread that called Receive_Callback. As an inner class it reads the listener
	 * fields of the kernel that created it.
	 */
	private class PlayerHandler extends Handler
	{
		private UBPlayerKernel kernel = null;
		
		public PlayerHandler(UBPlayerKernel kernel, Looper looper)
		{
			super(looper);
			this.kernel = kernel;
		}

		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// Posted by Receive_Callback when native playback starts to receive data.
			case 1: //MEDIA_PREPARED
				logger.info("handleMessage : MEDIA_PREPARED begin");
	    		synchronized(Locks.preparedLock)
	    		{
	    			Locks.preparedLock.notify();
	    		}
	    		if(preparedListener != null)
	    			preparedListener.onPrepared(kernel);
	    		logger.info("handleMsg : MEDIA_PREPARED end");
				break;
	    	// Also reached when native code reports a stop, so a stop fires onCompletion and
	    	// releases the wake lock.
	    	case MEDIA_PLAYBACK_COMPLETE:
	    		logger.info("handlerMessage : MEDIA_PLAYBACK_COMPLETE begin");
				if (completionListener != null)
				{
					logger.info("call callback : OnCompletionListene");
					completionListener.onCompletion(this.kernel);
				}
				updateWakeLock(false);
				logger.info("handleMsg : MEDIA_PLAYBACK_COMPLETE end");
	    		break;
	    	case MEDIA_BUFFERING_UPDATE:
	    		logger.info("handleMsg : MEDIA_BUFFERING_UPDATE begin");
				if (bufferingListener != null)
				{
					logger.info("call callback : OnBufferingUpdateListener");
					bufferingListener.onBufferingUpdate(kernel, msg.arg1);
				}
				logger.info("handleMsg : MEDIA_BUFFERING_UPDATE end");
	    		break;
	    	case MEDIA_SEEK_COMPLETE:
	    		logger.info("handleMsg : MEDIA_SEEK_COMPLETE begin");
				if (seekListener != null)
				{
					logger.info("call callback : OnSeekCompleteListener");
					seekListener.onSeekComplete(kernel);
				}
				logger.info("handleMsg : MMEDIA_SEEK_COMPLETE end");
	    		break;
	    	case MEDIA_SET_VIDEO_SIZE:
	    		logger.info("handleMsg : MEDIA_SET_VIDEO_SIZE begin");
				if (videoSizeListener != null)
				{
					logger.info("call callback : OnVideoSizeChangedListener");
					videoSizeListener.onVideoSizeChanged(kernel, msg.arg1, msg.arg2);
				}	    		
				logger.info("handleMsg : MEDIA_SET_VIDEO_SIZE end");
	    		break;
	    	// A listener returning true suppresses onCompletion; otherwise completion fires as
	    	// well. arg2 is always 0, because neither sender sets it.
	    	case MEDIA_ERROR:
	    		logger.info("handleMsg : MEDIA_ERROR begin");
	    		logger.info("handleMsg : error(" + msg.arg1 + "," + msg.arg2 + ")");
	            boolean error_was_handled = false;
	            if (errorListener != null)
	            {
	            	logger.info("call callback OnErrorListener");
	                error_was_handled = errorListener.onError(this.kernel, msg.arg1, msg.arg2);
	            }
	            if (completionListener != null && !error_was_handled)
	            {
	            	logger.info("call callback OnCompletionListener");
	                completionListener.onCompletion(this.kernel);
	            }
	            updateWakeLock(false);
	    		logger.info("handleMsg : MEDIA_ERROR end");
	    		break;
	    	// arg1 is 701 or 702 from the cache callback; the boolean returned by onInfo is
	    	// ignored.
	    	case MEDIA_INFO:
	    		logger.info("handleMsg : MEDIA_INFO begin");
	    		logger.info("handleMsg : info(" + msg.arg1 + "," + msg.arg2 + ")");
	            if (infoListener != null) 
	            {
	            	logger.info("call callback OnInfoListener");
	                infoListener.onInfo(this.kernel, msg.arg1, msg.arg2);
	            }
	    		logger.info("handleMsg : MEDIA_INFO end");
	    		break;
	    	default:
				logger.info("handleMsg : Unknown message type" + msg.what);
				return;
			}
		}
	}
	
	/**
	 * Monitors shared by all instances. Each pairs a native callback that calls notify with a
	 * method that waits on it, except surfaceLock, which pairs surfaceChanged with
	 * MainThreadRunnable.
	 */
	private static class Locks
	{
    	public static final Object widthLock = new Object();
    	public static final Object heightLock = new Object();
    	public static final Object durationLock = new Object();
    	public static final Object positionLock = new Object();
    	public static final Object surfaceLock = new Object();
    	public static final Object playingLock = new Object();
    	public static final Object preparedLock = new Object();
    	public static final Object eventLock = new Object();
	}
	
	/**
	 * Body of the "SDLMainThread" started by open(). release() and stopAndReset() join this
	 * thread, so they return only after nativeInit has returned and EGL has been released here.
	 */
	private class MainThreadRunnable implements Runnable
	{
		private ContentValues params = null;
		
		public MainThreadRunnable(ContentValues params)
		{
			this.params = params;
		}

		@Override
		public void run()
		{
			logger.info("sdl_main thread begin");
			
			if(this.params != null)
			{
				// Audio-only use with no surface view skips the wait. The while loop re-checks
				// surfaceReady, which surfaceChanged sets under the same lock, so a spurious
				// wakeup cannot let the thread through early.
				if(!surfaceReady && UBPlayerKernel.surfaceView != null)
				{
					synchronized(Locks.surfaceLock)
					{
						try
						{
							while(!surfaceReady)
								Locks.surfaceLock.wait();
						}
						catch(Exception e)
						{
							staticLogger.error(e.getMessage());;
						}
					}
				}
				// open() always stores 0 here, so playback starts from the beginning.
				int start_position = this.params.getAsInteger("start_position");
		        if (UBPlayerKernel.surfaceView != null)
		        {
		            // width, height and format are the values surfaceChanged stored in the shared
		            // mediaParams.
		            UBPlayerKernel.onNativeResize(this.params.getAsInteger("width"), this.params.getAsInteger("height"), this.params.getAsInteger("format"));
		        }
		        String mediapath = this.params.getAsString("path");
				logger.info("sdl_main thread path : " + mediapath);
		        // With no path, nativeInit is skipped and a MEDIA_ERROR carrying
		        // MEDIA_ERROR_UNKNOWN is posted instead, which runs onError and then, unless that
		        // returns true, onCompletion.
		        if(mediapath != null)
		        	UBPlayerKernel.nativeInit(start_position, mediapath);
		        else if(UBPlayerKernel.handler != null)
		        {
		        	Message message = new Message();
		        	message.what = 100;
		        	message.arg1 = UBPlayerKernel.MEDIA_ERROR_UNKNOWN;
		        	UBPlayerKernel.handler.sendMessage(message);
		        }
			}
	        // Runs after nativeInit returns, on the same thread.
	        if (UBPlayerKernel.surfaceView != null)
	        {
	        	UBPlayerKernel.surfaceView.releaseEglInThread();
	        }
	        
	        logger.info("sdl_main thread end");
		}		
	}
	
	/**
	 * Set by setSurface; updateScreenOn and stopAndReset read it.
	 */
	private SurfaceHolder surfaceHolder = null;
	/**
	 * Raised by surfaceChanged; stopAndReset recomputes it and release clears it.
	 */
	private boolean surfaceReady = false;
	private String mediaPath = null;
	private UBEffecter effecter;

	/**
	 * Partial wake lock made non-reference-counted, so one release undoes any number of acquires.
	 */
	private PowerManager.WakeLock wakeLock = null;	
	private Thread mainThread = null;
    /**
     * Combined with wakeHeld in updateScreenOn; the screen is kept on only when both are true.
     */
    private boolean keepScreenOn;
	private boolean wakeHeld;
	
	/**
	 * Registered on the holder by setSurface. Only surfaceChanged does work: it converts the
	 * surface's pixel format and releases the waiting main thread.
	 */
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
	{
	    @Override
	    public void surfaceChanged(SurfaceHolder holder, int format,
	                               int width, int height)
	    {
	    	logger.info("surfaceChanged()");
	    	
	        // This default is kept for A_8, LA_88, L_8 and any unlisted format.
	        int sdlFormat = 0x85151002; // SDL_PIXELFORMAT_RGB565 by default
	        switch (format) {
	        case PixelFormat.A_8:
	        	logger.debug("pixel format A_8");
	            break;
	        case PixelFormat.LA_88:
	        	logger.debug("pixel format LA_88");
	            break;
	        case PixelFormat.L_8:
	        	logger.debug("pixel format L_8");
	            break;
	        case PixelFormat.RGBA_4444:
	        	logger.debug("pixel format RGBA_4444");
	            sdlFormat = 0x85421002; // SDL_PIXELFORMAT_RGBA4444
	            break;
	        case PixelFormat.RGBA_5551:
	        	logger.debug("pixel format RGBA_5551");
	            sdlFormat = 0x85441002; // SDL_PIXELFORMAT_RGBA5551
	            break;
	        case PixelFormat.RGBA_8888:
	        	logger.debug("pixel format RGBA_8888");
	            sdlFormat = 0x86462004; // SDL_PIXELFORMAT_RGBA8888
	            break;
	        case PixelFormat.RGBX_8888:
	        	logger.debug("pixel format RGBX_8888");
	            sdlFormat = 0x86262004; // SDL_PIXELFORMAT_RGBX8888
	            break;
	        case PixelFormat.RGB_332:
	        	logger.debug("pixel format RGB_332");
	            sdlFormat = 0x84110801; // SDL_PIXELFORMAT_RGB332
	            break;
	        case PixelFormat.RGB_565:
	        	logger.debug("pixel format RGB_565");
	            sdlFormat = 0x85151002; // SDL_PIXELFORMAT_RGB565
	            break;
	        case PixelFormat.RGB_888:
	        	logger.debug("pixel format RGB_888");
	            sdlFormat = 0x86161804; // SDL_PIXELFORMAT_RGB888
	            break;
	        default:
	        	logger.debug("pixel format unknown "+ format);
	            break;
	        }
	        
	        logger.info("put param to media param begin");
	        // mediaParams is the same static ContentValues that open() handed to
	        // MainThreadRunnable, so these keys reach the thread waiting on surfaceLock.
	        mediaParams.put("width", width);
	        mediaParams.put("height", height);
	        mediaParams.put("format", sdlFormat);
	        logger.info("put param to media param end");
			
	        // The notify comes after the params are stored, so the waiting thread reads complete
	        // values. surfaceReady is set under the same lock, just before the notify.
	        holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	        synchronized(Locks.surfaceLock)
	        {
	        	surfaceReady = true;
	        	Locks.surfaceLock.notify();
	        }
	        
	        logger.info("surfaceChanged end");
	    }

	    @Override
	    public void surfaceCreated(SurfaceHolder holder)
	    {
	    	logger.info("sufaceCreated()");	    	
	    }

	    @Override
	    public void surfaceDestroyed(SurfaceHolder holder)
	    {
	    	logger.info("sufaceDestroyed()");
	    }
	};
	
	/**
	 * Static and shared by every instance; release() nulls them.
	 */
	private static UBPlayerSurface surfaceView = null;
	private static ContentValues mediaParams = new ContentValues();
	private static Object audioBuffer = null;
	private static Thread audioThread = null;
	private static AudioTrack audioTrack = null;

	/**
	 * Volatile because native callback threads write them and caller threads read them.
	 */
	private static volatile int currentPosition = 0;
	private static volatile int duration = 0;
	private static volatile int videoWidth = 0;
	private static volatile int videoHeight = 0;
	private static volatile int errorCode = 0;
	private static volatile boolean playing = false;
	private static volatile boolean started = false;
	private static volatile boolean hasError = false;
	private static volatile boolean stopped = false;
	private static volatile boolean eventLoopReady = false;
	private static volatile boolean cached = false;
	
	/**
	 * Static so the native libraries load once per process.
	 */
	private static boolean librariesLoaded = false;
	
	private static Context nativeContext = null;

    private OnPreparedListener preparedListener;
	private OnCompletionListener completionListener;
	private OnBufferingUpdateListener bufferingListener;
	private OnSeekCompleteListener seekListener;
	private OnVideoSizeChangedListener videoSizeListener;
	private OnErrorListener errorListener;
	private OnInfoListener infoListener;
	
	/**
	 * Entry point for the native player; nothing in this class calls it. The meaning of ext
	 * depends on msg, and the return value is always 0. For example, msg 4 with ext 12345 stores
	 * currentPosition = 12345 and wakes a pending getCurrentPosition().
	 */
	public static int Receive_Callback(int ext, int msg)
	{
		switch(msg)
		{
		case 0: //FFMPEG_CB_ON_START_RECEIVE
			staticLogger.info("JniCallback START begin");
			started = true;
			stopped = false;
			hasError = false;
			// handler is null only when the constructor found no looper.
			if(handler != null)
			{
				Message message = new Message();
				// what 1 lands in PlayerHandler's prepared branch, which calls onPrepared.
				message.what = 1;
				handler.sendMessage(message);
			}	
			staticLogger.info("JniCallback START end");
			break;
		case 1: //FFMPEG_CB_ON_STOP_RECEIVE
			staticLogger.info("JniCallback STOP begin");
			started = false;
			stopped = true;
			hasError = false;
			if(handler != null)
			{
				Message message = new Message();
				// what 2 equals MEDIA_PLAYBACK_COMPLETE, so listeners see a stop as a completion.
				message.what = 2;
				handler.sendMessage(message);
			}		
			staticLogger.info("JniCallback STOP end");
			break;
		case 2: //FFMPEG_CB_ON_IS_PLAYING
		{
			staticLogger.info("JniCallback ISPLAYING begin");
			synchronized(Locks.playingLock)
			{
				// ext 0 means playing and any other value means not playing; notify wakes
				// isPlaying().
				playing = ext == 0 ? true : false;		
				Locks.playingLock.notify();
				staticLogger.info("JNICallback IsPlaying : " + playing);
			}
			staticLogger.info("JniCallback ISPLAYING end");
		}
			break;
		case 3: //FFMPEG_CB_ON_ERROR
			staticLogger.info("JniCallback ERROR begin");
			// stopped is set so that release() and stopAndReset() skip sending the stop command
			// and go straight to joining the main thread.
			hasError = true;
			started = false;
			stopped = true;
			errorCode = ext;
			if(handler != null)
			{
    			Message message = new Message();
    			message.what = UBPlayerKernel.MEDIA_ERROR;
    			message.arg1 = errorCode;	
    			handler.sendMessage(message);
    			staticLogger.info("JNICallback error :" + errorCode);
			}
			staticLogger.info("JniCallback ERROR end");
			break;
		case 4: //FFMPEG_CB_ON_CUR_POS
			synchronized(Locks.positionLock)
			{
				currentPosition = ext;
				Locks.positionLock.notify();
				staticLogger.info("JniCallback CUR_POS : " + currentPosition);
			}
			break;
		case 5: //FFMPEG_CB_ON_DURATION
			synchronized(Locks.durationLock)
			{
				duration = ext;
				Locks.durationLock.notify();
				staticLogger.info("JniCallback  DURATION: " + duration);
			}
			break;
		case 6: //FFMPEG_CB_ON_WIDTH
			synchronized(Locks.widthLock)
			{
				videoWidth = ext;
				Locks.widthLock.notify();	
				staticLogger.info("JniCallback  WIDTH: " + videoWidth);
			}
			break;
		case 7: //FFMPEG_CB_ON_HEIGHT
			synchronized(Locks.heightLock)
			{
				videoHeight = ext;
				Locks.heightLock.notify();
				staticLogger.info("JniCallback HEIGHT: " + videoHeight);
			}
			break;
		case 8: //FFMPEG_CB_ON_SEEK
			staticLogger.info("JniCallback ON_SEEK begin");
			if(handler != null)
			{
				Message message = new Message();
				message.what = UBPlayerKernel.MEDIA_SEEK_COMPLETE;
				handler.sendMessage(message);
			}
			staticLogger.info("JniCallback ON_SEEK end");
			break;
			
		case 9: //FFMPEG_CB_ON_CACHE
			staticLogger.info("JniCallback CACHE begin");
			// Only ext 1 counts as cached; the info code 701 or 702 is chosen from that flag.
			cached = ext == 1 ? true : false;
			if(handler != null)
			{
    			Message message = new Message();
    			message.what = UBPlayerKernel.MEDIA_INFO;
    			if(cached)
    				message.arg1 = 701;
    			else
    				message.arg1 = 702;
    			staticLogger.info("JniCallback isCache : " + cached);
    			handler.sendMessage(message);
			}
			staticLogger.info("JniCallback CACHE end");
			break;
			
		case 10: //FFMPEP_CB_ON_CACHE_PER
			staticLogger.info("JniCallback CACHE_PER begin");
			if(handler != null)
			{
				Message message = new Message();
				message.what = UBPlayerKernel.MEDIA_BUFFERING_UPDATE;
				// ext is passed unchanged as the percent argument of onBufferingUpdate.
				message.arg1 = ext;
				staticLogger.info("JniCallback CACHE_PER : " + ext);
				handler.sendMessage(message);
			}
			staticLogger.info("JniCallback CACHE_PER end");
			break;
			
		case 11: //FFMPEG_CB_EVENT_LOOP_OK
		{
			staticLogger.info("JniCallback EVENT_LOOP_OK");
			synchronized(Locks.eventLock)
			{
				// release() waits on eventLock for this flag before it sends the stop command.
				eventLoopReady = true;
				Locks.eventLock.notify();
			}
		}
			break;
		default:
			staticLogger.info("unknow JniCallbackMsg");
		}
				
		return 0;
	}
	
	/**
	 * Static, and each constructor overwrites it, so messages from every callback go to the
	 * listeners of the most recently built kernel.
	 */
	private static PlayerHandler handler = null;
	
	/**
	 * Loads the libraries, acquires a partial wake lock at once, creates the effecter and picks a
	 * looper: the calling thread's if it has one, otherwise the main looper.
	 */
	public UBPlayerKernel(Context context)
	{	
		nativeContext = context;
		
		loadLibraries();
		PowerManager pManager = (PowerManager) nativeContext.getSystemService(Context.POWER_SERVICE);
		wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ubplayerkernal");
		wakeLock.setReferenceCounted(false);
		updateWakeLock(true);
		
		effecter = new UBEffecter(context);
		
		Looper looper;
		if( (looper = Looper.myLooper()) != null)
        {
            handler = new PlayerHandler(this, looper);
        }
        else if( (looper = Looper.getMainLooper()) != null)
        {
            handler = new PlayerHandler(this, looper);
        }
        else
        {
            handler = null;
        }
	}
	
	/**
	 * Acquires or releases only when the held state differs from the request. A failure is logged,
	 * but wakeHeld still records the request and the screen flag is refreshed from it.
	 */
	private void updateWakeLock(boolean on)
	{
		try 
		{
			if(wakeLock != null) 
			{
	        	if(on && !wakeLock.isHeld())
	        		wakeLock.acquire();
	        	else if(!on && wakeLock.isHeld()) 
	        		wakeLock.release();
	        }
		}	 
	    catch (Exception e) 
	    {
	        staticLogger.error(e.getMessage());
	    }
		    
	    wakeHeld = on;
	    updateScreenOn();
	}

	private void updateScreenOn()
	{
		if(surfaceHolder != null) 
			surfaceHolder.setKeepScreenOn(keepScreenOn && wakeHeld);
	}
	
	/**
	 * Allocates the sample buffer that is returned to the caller, sized in samples: desiredFrames
	 * times the channel count, as short[] for 16-bit and byte[] for 8-bit. For 16-bit stereo with
	 * 1024 frames that gives short[2048] and frameSize 4.
	 */
	public static Object audioInit(int sampleRate, boolean is16Bit, boolean isStereo, int desiredFrames)
	{
		int channelConfig = isStereo ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : 
										AudioFormat.CHANNEL_CONFIGURATION_MONO;
		int audioFormat = is16Bit ? AudioFormat.ENCODING_PCM_16BIT :
									AudioFormat.ENCODING_PCM_8BIT;
		
		int frameSize = (isStereo ? 2 : 1) * (is16Bit ? 2 : 1);
		
        if (is16Bit) 
        {
            short[] buffer = new short[desiredFrames * (isStereo ? 2 : 1)];
            audioBuffer = buffer;
        } 
        else
        {
            byte[] buffer = new byte[desiredFrames * (isStereo ? 2 : 1)];
            audioBuffer = buffer;
        }
        staticLogger.info("SDL audio: wanted "
            + (isStereo ? "stereo" : "mono") + " " + (is16Bit ? "16-bit" : "8-bit") + " "
            + (sampleRate / 1000f) + "kHz, " + desiredFrames + " frames buffer");
        
        // Use at least the minimum buffer size the AudioTrack requires
        desiredFrames = Math.max(desiredFrames, (AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat) + frameSize - 1) / frameSize);
        
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, desiredFrames * frameSize, AudioTrack.MODE_STREAM);
        // The audio thread starts as soon as the track exists and plays only if the track
        // initialized.
        audioStartThread();

        staticLogger.info("SDL audio: got "
            + ((audioTrack.getChannelCount() >= 2) ? "stereo" : "mono") + " "
            + ((audioTrack.getAudioFormat() == AudioFormat.ENCODING_PCM_16BIT) ? "16-bit" : "8-bit") + " "
             + (audioTrack.getSampleRate() / 1000f) + "kHz, " + desiredFrames + " frames buffer");  
        return audioBuffer;
	}
	
	/**
	 * Joins the audio thread first, which waits for nativeRunAudioThread to return, then stops and
	 * releases the track. An IllegalStateException from stop() is caught so that release() still
	 * runs.
	 */
	public static void audioQuit()
	{
		if (audioThread != null) 
		{
            try 
	        {
                audioThread.join();
            } 
	        catch(Exception e) 
	        {
            	staticLogger.info("Problem stopping audio thread: " +e);
            }
            audioThread = null;
        }

        if (audioTrack != null) 
        {
        	try
        	{
        		audioTrack.stop();
        	}
        	catch(IllegalStateException e)
        	{
        		staticLogger.error(e.getMessage());
        	}
            audioTrack.release();
            audioTrack = null;
        }
	}
	
	/**
	 * If the track is uninitialized, the thread ends immediately without playing or entering
	 * nativeRunAudioThread. Maximum priority is requested for audio timing.
	 */
	public static void audioStartThread()
	{
		audioThread = new Thread( new Runnable()
		{
			@Override
			public void run()
			{
				if(audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED)
				{
					audioTrack.play();
					nativeRunAudioThread();
				}
			}
		});
		
		audioThread.setPriority(Thread.MAX_PRIORITY);
		audioThread.start();
	}
	
	/**
	 * Loops until the whole array is written: a positive result advances the offset, 0 sleeps 1 ms
	 * and retries, and a negative result logs and drops the rest. For 4096 bytes, a first write of
	 * 3000 leaves 1096 for the next call.
	 */
	public static void audioWriteByteBuffer(byte[] buffer)
	{
		if(buffer == null || audioTrack == null)
		{
			staticLogger.info("buffer or audioTrack is null, return");
			return;
		}
		
		for(int i = 0; i < buffer.length; )
		{
			int result = audioTrack.write(buffer, i, buffer.length - i);
			if(result > 0)
			{
				i += result;
			}
			else if(result == 0)
			{
				try
				{
					Thread.sleep(1);
				}
				catch(InterruptedException e)
				{
				}
			}
			else
			{
				staticLogger.warn("SDL audio: error return from write(short)");
				return ;
			}
		}
	}
	
	/**
	 * Same loop as the byte version, with offsets and counts in shorts.
	 */
	public static void audioWriteShortBuffer(short[] buffer)
	{
		if(buffer == null || audioTrack == null)
		{
			staticLogger.info("buffer or audioTrack is null, return");
			return;
		}
		
		for(int i = 0; i < buffer.length; )
		{
			int result = audioTrack.write(buffer, i, buffer.length - i);
			if(result > 0)
			{
				i += result;
			}
			else if(result == 0)
			{
				try
				{
					Thread.sleep(1);
				}
				catch(InterruptedException e)
				{
				}
			}
			else
			{
				staticLogger.warn("SDL audio: error return from write(short)");
				return ;
			}
		}
	}
	
	/**
	 * Returns false when no surface view is set; otherwise returns the surface's EGL setup result.
	 */
	public static boolean createGLContext(int majorVersion, int minorVersion)
	{
		if(surfaceView != null)
		{
			return surfaceView.initEgl(majorVersion, minorVersion);
		}
		return false;
	}
	
	public static void flipBuffers()
	{
		if(surfaceView != null)
		{
			surfaceView.flipEgl();
		}
	}
	
	/**
	 * If a loadLibrary call throws, the flag stays false, so the next constructor tries again.
	 */
	private void loadLibraries()
	{
		if(librariesLoaded)
			return;

		System.loadLibrary("x265");
		System.loadLibrary("ijkffmpeg");
		System.loadLibrary("ubeffecter");
    	System.loadLibrary("ubplayer");
    	
    	librariesLoaded = true;
	}
	
	/*
	 * Pause playback
	 */
	public void pause()
	{
		// Gated on the cached playing flag, with no native query. It sends the same command value
		// that start() and playIfPaused() send.
		if(playing)
		{
			onNativeSendMsg(32770 + 2, 0);
		}
	}
	
	/**
	 * Creates the native effect on each call, but starts the main thread only if none is running.
	 * The path is whatever setDataSource stored, and it may be null.
	 */
	public void open()
	{
		effecter.createNativeEffect();
        if (this.mainThread == null) 
        {
        	mediaParams.put("path", this.mediaPath);
        	mediaParams.put("start_position", 0);        	
    		this.mainThread = new Thread(new MainThreadRunnable(mediaParams), "SDLMainThread");
            this.mainThread.start();
        }
	}
	
	/*
	 * Release resources
	 */
	public void release()
	{
		logger.info("release begin");
        // Everything below runs only after open() has started a thread. Otherwise only the wake
        // lock is released; nothing is reset and the effecter is not released.
        if (this.mainThread != null) 
        {
            try 
            {
            	if(!stopped)
            	{
            		// Waits at most 60 ms for the native event loop to report readiness, and not
            		// at all if it already has, before sending the stop command.
            		synchronized(Locks.eventLock)
            		{
                		if(!eventLoopReady)
                		{
                			Locks.eventLock.wait(60);
                		}
            		}
            		// Sent only if no stop or error callback has already marked playback stopped.
            		onNativeSendMsg(32770 + 3, 0);
            	}
				this.mainThread.join();
				logger.info("sdl_thread exit");
			}
            catch (Exception e) 
            {
				logger.info("stopping sdl_thread problem : " + e);
			}
            updateWakeLock(false);
            
            mainThread = null;
            // These are static, so clearing them affects every instance.
            surfaceView = null;
            nativeContext = null;
            audioBuffer = null;
            audioThread = null;
            audioTrack = null;
            
            eventLoopReady = false;
            cached = false;
            hasError = false;
            playing = false;
            started = false;
            stopped = false;
            keepScreenOn = false;
            wakeHeld = false;
            surfaceReady = false;
        
            currentPosition = 0;
            duration = 0;
            errorCode = 0;
            videoHeight = 0;
            videoWidth = 0;
            
            mediaPath = null;

            effecter.releaseEffect();
            logger.info("release end");
        }
        else
        {
            updateWakeLock(false);
        }
	}
	
	/*
	 * Stops playback and resets the playback state.
	 */
	public void stopAndReset()
	{
		// Same stop-and-join as release(), without the event-loop wait. The surface, listeners and
		// effecter are kept for another open().
		if(this.mainThread != null)
		{
			try
			{
				if(!stopped)
            		onNativeSendMsg(32770 + 3, 0);
				this.mainThread.join();
			}
			catch(Exception e)
			{
				logger.info("stopping sdl_thread problem : " + e);
			}
		}
		
		this.mainThread = null;
		this.audioBuffer = null;
		this.audioThread = null;
		currentPosition = 0;
        duration = 0;
        errorCode = 0;
        
        playing = false;
        started = false;
        hasError = false;
        stopped = false;

        mediaPath = null;
        // Recomputed from the live surface so that the next open() does not wait for a
        // surfaceChanged that will not come while the surface is already valid.
        surfaceReady = surfaceHolder != null && surfaceHolder.getSurface().isValid();
	}
	
	/*
	 * If mediaplayer is already stopped or paused, start or resume playback.
	 */
	public boolean playIfPaused()
	{
		// isPlaying() queries native code and may wait up to 60 ms. The result is true only when
		// the play command was sent.
		if(!this.isPlaying())
		{
			onNativeSendMsg(32770 + 2, 0);
			return true;
		}
		return false;
	}

	/*
	 * Seek to specified time position
	 * @param msec the offset in milliseconds from the start to seek to
	 */
	public void seekTo(int msec)
	{
		// Integer division sends whole seconds: 2500 ms becomes 2, and anything under 1000 becomes
		// 0.
		onNativeSendMsg(32770 + 9, msec/1000);
	}
	
	/*
	 * Sets the data source to use
	 * @param path the data source to playback
	 */
	public void setDataSource(String path)
	{
		this.mediaPath = path;
	}
	
	/*
	 * Sets the surface which will be used for displaying playback
	 * @param surfaceView the surface to use for displaying playback
	 */
	public void setSurface(UBPlayerSurface surfaceView)
	{	
		// Static, so every instance renders to the surface set last.
		UBPlayerKernel.surfaceView = surfaceView;
		if(surfaceView != null)
		{
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(surfaceCallback);
		}
		else
		{
			surfaceHolder = null;
		}
	}
	
    /*
     * Sets debug level
     */
	public void setDebugLevel(int level)
	{
		// Both accepted levels call logPrint with SDL_UBPLAYER_LOG, so level 1 yields logPrint(0);
		// any other value does nothing.
		if(SDL_VERBOSE_LOG == level || SDL_UBPLAYER_LOG == level)
    		logPrint(SDL_UBPLAYER_LOG);
	}

	/*
	 * Register a callback to be invoked when the status of a network stream's buffer has changed.
	 * @param listener the callback that will be run
	 */
	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener)
	{
		this.bufferingListener = listener;
	}
	
	/*
	 * Register a callback to be invoked when the current data source has played to the completion.
	 * @param listener the callback that will be run
	 */
	public void setOnCompletionListener(OnCompletionListener listener)
	{
		this.completionListener = listener;
	}
	
	/*
	 * Register a callback to be invoked when an error occurs while playing or setting up the current data source.
	 * @param listener the callback that will be run
	 */
	public void setOnErrorListener(OnErrorListener listener)
	{
		this.errorListener = listener;
	}
	
	/*
	 * Register a callback to be invoked when an informational event occurs during data source lookup and playback.
	 * @param listener the callback that will be run
	 */
	public void setOnInfoListener(OnInfoListener listener)
	{
		this.infoListener = listener;
	}
	
	/*
	 * Register a callback to be invoked when the media source is ready for playback.
	 * @param listener the callback that will be run
	 */
	public void setOnPreparedListener(OnPreparedListener listener)
	{
		this.preparedListener = listener;
	}
	
	/*
	 * Register a callback to be invoked when a seek operation has been completed.
	 * @param listener the callback that will be run
	 */
	public void setOnSeekCompleteListener(OnSeekCompleteListener listener)
	{
		this.seekListener = listener;
	}
	
	/*
	 * Register a callback to be invoked when the video size is known or has been changed.
	 * @param listener the callback that will be run
	 */	
	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener)
	{
		this.videoSizeListener = listener;
	}
		
	/*
	 * Sets the volume on this player
	 * @param leftVolume left volume scalar 
	 * @param rightVolume right volume scalar
	 */
	public void setVolume(float leftVolume, float rightVolume)
	{
		logger.verbose("setVolume, leftVolume : " + leftVolume + " ; rightVolume : " + rightVolume);
		// Null before audioInit and after audioQuit or release.
		if(UBPlayerKernel.audioTrack == null)
		{
			logger.verbose("setVolume : setVolume is null, return");
			return;
		}
		UBPlayerKernel.audioTrack.setStereoVolume(leftVolume, rightVolume);
	}	

    /**
     * Starts or resumes playback if it is not playing.
     */
	public void start()
	{
		logger.info("start");
		// Uses a fresh isPlaying() query, so this can take up to 60 ms.
		if(!isPlaying())
			onNativeSendMsg(32770 + 2, 0);
	}
	
	/*
	 * Stops playback
	 */
	public void stop()
	{
		// Sent unconditionally, unlike release() and stopAndReset(), which check stopped first.
		onNativeSendMsg(32770 + 3, 0);
	}
	
    /**
     * Sends a command to the native player.
     * 
     * @param command
     *            the command to send.
     */
    public void sendNativeCommand(int command)
    {
    	// The caller's value travels as the message parameter under a fixed message value.
    	onNativeSendMsg(32784, command);
    }
	
	
    /**
     * Gets the current playback position.
     *
     * @return the current position in milliseconds
     */
    public int getCurrentPosition()
    {
    	// Queries native code, then waits at most 60 ms on positionLock. The stored value is
    	// returned whether or not the callback arrived in time, so it may be the previous
    	// position.
    	onNativeSendMsg(32770 + 5, 0);
    	
		synchronized(Locks.positionLock) 
		{
			try
			{
				Locks.positionLock.wait(60);
			} 
			catch (InterruptedException e)
			{
				staticLogger.error(e.getMessage());
			}
		}
		
        return currentPosition;
    }
    
    /**
     * Gets the duration of the file.
     *
     * @return the duration in milliseconds
     */
    public int  getDuration()
    {
    	// Same query-then-bounded-wait pattern as getCurrentPosition, on durationLock.
    	onNativeSendMsg(32770 + 4, 0);
    	
	    synchronized(Locks.durationLock)
	    {
	       	try
	       	{
			    Locks.durationLock.wait(60);
		    } 
		    catch (InterruptedException e)
		    {
			    staticLogger.error(e.getMessage());
		    }
	    }
        return duration;
    }
    
    /**
     * Returns the audioSessionId.
     * @return The audioSessionId.
     */
    public int getAudioSessionId()
    {
    	if(UBPlayerKernel.audioTrack == null)
    	{
    		logger.verbose("getSeesionID : audioTrack is null, return");
    		// -1 signals that no AudioTrack exists yet.
    		return -1;
    	}
    	return UBPlayerKernel.audioTrack.getAudioSessionId();
    }
    
    /**
     * Returns the effecter which can set audio effect 
     * @return The effecter.
     */
    public UBEffecter getEffecter()
    {
    	return effecter;
    }
	
	/*
	 * Checks whether the MediaPlayer is playing. 
	 * @return true if currently playing,false otherwise
	 */
	public boolean isPlaying()
	{
		// Returns the flag after the wait even if the callback did not arrive, and returns false
		// if the wait is interrupted.
		onNativeSendMsg(32770 + 1, 0);	
		
		synchronized(Locks.playingLock)
    	{
        	try
        	{
        		Locks.playingLock.wait(60);            			
            	return playing;
        	} catch (InterruptedException e)
        	{
        		staticLogger.error(e.getMessage());
        		return false;
        	}
    	}
	}
	
    
    // Interface definitions
    public interface OnPreparedListener
    {
    	void onPrepared(UBPlayerKernel mp);
    }
    
    public interface OnCompletionListener
    {
    	void onCompletion(UBPlayerKernel mp);
    }
    
    public interface OnBufferingUpdateListener
    {
    	void onBufferingUpdate(UBPlayerKernel mp, int percent);
    }
    
    public interface OnSeekCompleteListener 
    {
        void onSeekComplete(UBPlayerKernel mp);
    }
    
    public interface OnVideoSizeChangedListener 
    {
        void onVideoSizeChanged(UBPlayerKernel mp, int width, int height);
    }
    
    public interface OnErrorListener
    {
        /**
         * Returning true from onError stops PlayerHandler from also calling onCompletion.
         */
        boolean onError(UBPlayerKernel mp, int what, int extra);
    }
    
    public interface OnInfoListener
    {
        /**
         * PlayerHandler ignores the returned value.
         */
        boolean onInfo(UBPlayerKernel mp, int what, int extra);
    }
    
    /**
     * Native bridge: commands and queries go through onNativeSendMsg, nativeInit runs on
     * SDLMainThread, onNativeResize receives the surface size and format, and nativeRunAudioThread
     * runs on the audio thread.
     */
    static private native void onNativeSendMsg(int message, int param);
	static private native void nativeInit(int start_position, String path);
	static private native void onNativeResize(int x, int y, int format);
	static private native void nativeRunAudioThread();
	static private native void logPrint(int level);
}
