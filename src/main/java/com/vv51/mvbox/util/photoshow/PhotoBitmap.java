/*
 * Binds asynchronously loaded photo bitmaps to ImageViews, typically in recycled list rows.
 * displayWithType cancels any earlier request for the view, tags the view with a fresh request id
 * and its PhotoItem, and keeps the view by soft reference under that id. When BitmapHandler
 * reports back on the main thread, bitmapListener applies the result only if the view is still
 * alive and still tagged with the same item. It then forgets the id.
 */
package com.vv51.mvbox.util.photoshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.module.PhotoItem;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

import java.io.File;
import java.lang.ref.SoftReference;

public class PhotoBitmap {

	// 异步获取图片
	private BitmapHandler handler = null;

	// 保存ImageView的软引用
	private SparseArray<SoftReference<ImageView>> imageViews = new SparseArray<SoftReference<ImageView>>();
	// 上下文
	private Context context = null;
	// 默认图片
	private Drawable placeholder = new ColorDrawable();
	// 加载图片类型
	private int loadingType = 2;
	// 回调接口
	private ImageLoadCallback callback = null;
	
	/**
	 * Field initializers run before this body, so bitmapListener already exists when initHandler
	 * registers it; the handler is built without a context and receives it on the next line.
	 */
	public PhotoBitmap(final Context c) {
		initHandler();
		context = c;
		handler.setContext(c);
		release();
	}
	
	private void release() {
		handler.cancelAll();
		imageViews.clear();
	}
	
	private void initHandler() {
		handler = new BitmapHandler();
		registerLoadListener(bitmapListener);
	}
	
	 private void registerLoadListener(BitmapHandler.OnLoadListener listener) {
			handler.addListener(bitmapListener);
	 }
	 
	 /**
	  * For a null bitmap, onLoadFailed is called and the placeholder is still set; for a real
	  * bitmap, a set callback takes over display entirely, and otherwise the bitmap is set
	  * directly.
	  */
	 private BitmapHandler.OnLoadListener bitmapListener = new BitmapHandler.OnLoadListener() {
	        @Override
	        public void onBitmapLoaded(int requestId, PhotoItem item, Bitmap bitmap) {
	            SoftReference<ImageView> imageViewRef = imageViews.get(requestId);
	            if (imageViewRef != null) {
	                ImageView imageView = imageViewRef.get();
	                if (imageView != null) {
	                    // 当item改变（getView.convertView）时就不进行后续处理了
	                    if (item == imageView.getTag(R.id.photoItem)) {
	                        if (bitmap == null) {
	                            if (callback != null) {
	                                callback.onLoadFailed(imageView, item, bitmap);
	                            }
	                            imageView.setImageDrawable(placeholder);
	                        } else {
	                            if (callback != null) {
	                                callback.onLoadSucceeded(imageView, item, bitmap);
	                            } else {
	                                imageView.setImageBitmap(bitmap);
	                            }
	                        }
	                    }
	                }
	            }
	            // 此回调在主线程中执行，所以这里可以直接remove掉
	            imageViews.remove(requestId);
	        }
	    };
	
	public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
    }
	
	public void display(final ImageView imageView, final PhotoItem mItem) {
		// Uses the default type 2, which makes BitmapHandler read the thumbnail instead of
		// decoding the full file.
		displayWithType(imageView, mItem, loadingType);
    }
	 
	 public void displayWithType(final ImageView imageView, final PhotoItem item, int loadingType) {
		   // Drawee views load the file themselves and skip the request tags and the handler.
		   if (imageView instanceof BaseSimpleDrawee)
		   {
			   BaseSimpleDrawee smimp = (BaseSimpleDrawee)imageView;
			   smimp.setImageForFile(new File(item.getmFilePath()), 200);
	            return;
		   }
		 
	        // 之前设置的加载请求，从集合中移除然后取消它
	        Integer old = (Integer) imageView.getTag(R.id.taskId);
	        if (old != null) {
	            handler.cancel(old);
	            imageViews.remove(old);
	        }

	        // 开始新的请求
	        Integer id = handler.nextRequestId();
	        imageView.setTag(R.id.taskId, id);
	        imageView.setTag(R.id.photoItem, item);
	        // While no cached drawable is returned, the view is remembered under its id so the
	        // later result can find it.
	        Drawable drawable = handler.getDrawable(id, item, loadingType);
	        if (drawable != null) {
	            imageView.setImageDrawable(drawable);
	        } else {
	            imageViews.put(id, new SoftReference<ImageView>(imageView));
	        }
	    }

	 public static interface ImageLoadCallback
	 {
	        void onLoadSucceeded(final ImageView imageView, PhotoItem item, Bitmap bitmap);
	        void onLoadFailed(final ImageView imageView, PhotoItem item, Bitmap bitmap);
	 }
}
