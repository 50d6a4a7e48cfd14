/*
 * Loads photo bitmaps off the main thread and delivers them to registered listeners on the main
 * thread. A caller takes an id from nextRequestId and passes it to getDrawable, which records a
 * LoadTask in pendingTasks and hands it to a five-core pool. While all core threads are busy, the
 * pool's priority queue runs the newest waiting task first. When a task finishes, it posts its
 * result through mainHandler only if its id is still pending, so cancel and cancelAll stop
 * delivery even for a load already running. Listeners then receive the request id, item and
 * bitmap, which may be null.
 */
package com.vv51.mvbox.util.photoshow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.vv51.mvbox.concurrent.ThreadName$Me;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.StringUtils;

import logging.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapHandler
{
    private static String ID_SELECTION;
    private Logger logger = Logger.create(getClass());
    private final int poolSize = 5;
    /**
     * Tasks wait in the priority queue only while all five core threads are busy; LoadTask
     * ordering then makes the most recently created task the next to run.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, 128, 1L, TimeUnit.SECONDS, new PriorityBlockingQueue(),
                    new threads.NamedThreadFactory(ThreadName$Me.BITMAP_HANDLEER));
    private final HashSet<OnLoadListener> listeners = new HashSet();  
	 @SuppressLint("UseSparseArrays")
    private final Map<Integer, Runnable> pendingTasks = Collections.synchronizedMap(new HashMap());
	 private Integer requestIdCounter = Integer.valueOf(0);
	 private Context context = null;
    
    public BitmapHandler(Context c)
    {
    	context = c;
    }

    public BitmapHandler()
    {
    }
    
	 /**
	  * Called on the main thread once per delivered result; the bitmap is null when every load
	  * path failed.
	  */
	 public interface OnLoadListener {
    	 void onBitmapLoaded(int requestId, PhotoItem item, Bitmap bitmap);
     }
	 
	 private class LoadResult {
	        final PhotoItem item;
	        final int requestId;
		     final Bitmap bitmap;

		     public LoadResult(int requestId, PhotoItem item, Bitmap b) {
		         this.item = item;
		         this.requestId = requestId;
		         this.bitmap = b;
		     }
	     }
	 
	 private class LoadTask implements Runnable, Comparable<LoadTask> {
	        private final int requestId;
	        private final PhotoItem item;
	        private final int position;
	        private long createdTime = System.nanoTime();

	        public LoadTask(int requestId, PhotoItem item, int position) {
	            this.requestId = requestId;
	            this.item = item;
	            this.position = position;
	        }

	        @Override
	        public int compareTo(LoadTask another) {
	        	 return Long.valueOf(another.createdTime).compareTo(Long.valueOf(this.createdTime));
	        }

	        @Override
	        public void run() {
	        	// The load itself runs outside the lock; only the check-and-remove below is
	        	// guarded, so a cancel cannot slip between the two.
	        	LoadResult result = new LoadResult(this.requestId, this.item, BitmapHandler.this.loadBitmap(this.item, position));
	            synchronized (BitmapHandler.this.pendingTasks) {
	                if (BitmapHandler.this.pendingTasks.containsKey(Integer.valueOf(this.requestId))) {
	                	BitmapHandler.this.pendingTasks.remove(Integer.valueOf(this.requestId));
	                	// Message code 100 is the only code mainHandler acts on.
	                	BitmapHandler.this.mainHandler.obtainMessage(100, result).sendToTarget();
	                }
	            }
	        }
	    }
	 
	 /**
	  * Queries the thumbnail table for rows whose image id equals the item's photo id and stores
	  * each row's data path on the item, so with several rows the last one read wins; on any error
	  * it logs and leaves the path as it was.
	  */
	 private void loadThumbnailPath(PhotoItem item){
		 Cursor cursor = null;
    	 try
			 {
    		 cursor = context.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
        			 Const.mediaColumnsWithKind, ID_SELECTION, new String[]{String.valueOf(item.getPhotoID())}, null);
    		 if (cursor != null)
				 {
    			 cursor.getCount();
					 while (cursor.moveToNext())
					 {
						 String image_id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
						 String thumnailPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
						 String kind = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Thumbnails.KIND));
						 item.setThmubnailPath(thumnailPath);
					  } 
				 }
			 } catch (Exception e)
			 {
				 logger.error(e, "addPath");
			 } finally
			 {
				 if (cursor != null && !cursor.isClosed())
				 {
					 cursor.close();
				 }
		 }
	 }
	 
	 
	 private void submitTask(Integer requestId, PhotoItem item, int type){
		 // The task is registered before it is executed so that a task finishing quickly finds its
		 // id still pending.
		 LoadTask task = new LoadTask(requestId, item, type);
		 pendingTasks.put(requestId, task);
		 executor.execute(task);
	 }
	 
	 /**
	  * Removing the id makes a running task's result be dropped, and executor.remove also pulls
	  * the task from the queue if it has not started.
	  */
	 public void cancel(int requestId){
		 synchronized (pendingTasks) {
             Runnable task = pendingTasks.get(Integer.valueOf(requestId));
             if (task != null) {
            	 pendingTasks.remove(Integer.valueOf(requestId));
            	 executor.remove(task);
             }
         }
	 }
	 
	 /**
	  * Only clears the pending map: queued tasks still run and load, but none of their results are
	  * posted.
	  */
	 public synchronized void cancelAll(){
		 pendingTasks.clear(); 
	 }
	 
	 /**
	  * Type 1 decodes the photo file scaled against the context, which must then be an Activity;
	  * other types read the stored thumbnail path if that file exists. If neither gives a bitmap,
	  * the MediaStore mini thumbnail is fetched and the thumbnail path is recorded, so a later
	  * non-1 load can read the file directly.
	  */
	 public Bitmap loadBitmap(PhotoItem item, int type) {
		    Bitmap bitmap = null;
		    
		    if(type == 1)
		    {
		    	String imagePath = item.getmFilePath();
		    	logger.debug("thumbnailPath = %s ", imagePath);
		    	try
				{
					bitmap = BitmapUtil.decodeScaled(imagePath, (Activity) context, 1.0F);
				}
				catch (Exception e)
				{
					logger.error(e, "getImage");
		      	  	// In debug builds a decode failure rethrows on the pool thread instead of
		      	  	// falling through to the MediaStore thumbnail.
		      	  	if(Const.debugBuild) {
	    		       RuntimeException re = new RuntimeException("getImage");
	    		       re.initCause(e);
	    		       throw re;
		      	  	}
				}
		    }else
		    {
		    	String thumnailPath = item.getThmubnailPath();
		    	if (!StringUtils.isEmpty(thumnailPath)) {
		    		 File file = new File(thumnailPath);
		    		 if(file.exists())
		    		 {
		    			 bitmap = BitmapUtil.decodeFile(thumnailPath);
		    		 }
				  }
		    }
		    
		   if(bitmap == null)
		   {
			   // Serializes the MediaStore fallback per item, so two tasks for one item do not
			   // query and set its thumbnail path at the same time.
			   synchronized (item) {
		            try {
		            	bitmap = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(), item.getPhotoID(), MediaStore.Images.Thumbnails.MINI_KIND, null);
		            	loadThumbnailPath(item);
		            } catch (Exception e) {
		            	logger.exception(e);
		            }
			   }
		   }
	        return bitmap;
	    }
	 
	 private Drawable getCachedDrawable() {
		return null;
	 }
	 
	 public int nextRequestId() {
	        synchronized (this.requestIdCounter) {
	            // Wraps at one billion: when the counter reaches 1000000000 the modulo turns it
	            // into 0, so ids run from 0 to 999999999 and then repeat.
	            Integer requestId = Integer.valueOf(this.requestIdCounter.intValue() % 1000000000);
	            this.requestIdCounter = requestId;
	            this.requestIdCounter = Integer.valueOf(this.requestIdCounter.intValue() + 1);
	            return requestId.intValue();
	        }
	    }
	 
	 /**
	  * getCachedDrawable returns null, so each call submits a load and returns null; the bitmap
	  * arrives later through the listeners.
	  */
	 public Drawable getDrawable(Integer requestId, PhotoItem item, int type) {
	        Drawable cachedDrawable = getCachedDrawable();
	        if (cachedDrawable == null) {
	            submitTask(requestId, item, type);
	        }
	        return cachedDrawable;
	    }
	 
	 protected void dispatchResult(LoadResult result) {
	        Iterator<OnLoadListener> it = listeners.iterator();
	        while (it.hasNext()) {
	            it.next().onBitmapLoaded(result.requestId, result.item, result.bitmap);
	        }
	 }
	 
	 public void addListener(OnLoadListener listener) {
			listeners.add(listener);
	 }
	 
	 public void setContext(Context c)
	 {
		 context = c;
	 }
	 
	 static {
		 // Builds the selection as the thumbnail IMAGE_ID column followed by "= ?", which
		 // loadThumbnailPath binds to the photo id.
		 String [] IMAGE_ID_SELECTION_ARGS = new String []{MediaStore.Images.Thumbnails.IMAGE_ID};
		 ID_SELECTION = IMAGE_ID_SELECTION_ARGS[0] + "= ?";
	 }
	 
	 /**
	  * Bound to the main looper, so dispatchResult, and with it every listener, runs on the UI
	  * thread.
	  */
	 Handler mainHandler = new Handler(Looper.getMainLooper()) {
	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	                case 100:
	                	BitmapHandler.this.dispatchResult((LoadResult) msg.obj);
	                    return;
	                default:
	                    return;
	            }
	        }
	 };
}
