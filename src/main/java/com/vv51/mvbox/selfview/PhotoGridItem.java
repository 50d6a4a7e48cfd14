/*
 * A square album-picker cell that shows either a photo, with an optional tag, GIF marker and
 * selection tick, or a camera tile. bindData sets the tag, tick mode and checked state, then wires
 * the clicks and loads the image. Local images load from their local path through ImageLoader2,
 * and others load at 200 by 200 through the IPhotoGalleryDifference service. setChecked always
 * returns the cell from camera mode to photo mode and draws the tick only when isShowTick is set,
 * so setShowTick has to come first.
 */
package com.vv51.mvbox.selfview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.difference.photogallery.IPhotoGalleryDifference;
import com.vv51.mvbox.my.vvalbum.AlbumItemActions;
import com.vv51.mvbox.my.vvalbum.model.PhotoInfo;
import com.vv51.mvbox.util.DensityUtil;

import router.ServiceRouter;

import pa.ImageParams;

@SuppressLint("NewApi")
public class PhotoGridItem extends RelativeLayout implements Checkable, IMediaGridItem {

	private ImageContentView mImageView;

	private ImageContentView mSelect;

	private ImageView mCameraView = null;

	private ImageView mGifView = null;
	
	private TextView mTagTv;

	/**
	 * Checked state kept apart from whether a tick is drawn.
	 */
	private boolean mCheck;

	private Context mContext;

	private IPhotoGalleryDifference mDifference;

	/**
	 * Read by setChecked to decide whether the tick view is shown at all.
	 */
	private boolean isShowTick = false;

	public PhotoGridItem(Context context) {
		this(context, null);
	}

	public PhotoGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PhotoGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.photoalbum_gridview_item, this);
		mImageView = (ImageContentView) findViewById(R.id.photo_img_view);

		mImageView.setImageDecodeOptions();

		mSelect = (ImageContentView) findViewById(R.id.photo_select);
		mCameraView = (ImageView) findViewById(R.id.photo_album_camera);

		mGifView = (ImageView) findViewById(R.id.photo_select_gif);
		
		mTagTv = (TextView) findViewById(R.id.photo_select_tag);
		// Resolved by route path and used only for images that are not local.
		mDifference = (IPhotoGalleryDifference) ServiceRouter.getService("/flavorPhotoGallery/photoGalleryDifference");
	}

	/**
	 * Passes the width spec as the height too, so the cell is measured as high as it is wide.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/** 背景是正方形的 */
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	public void bindData(final PhotoInfo item, final AlbumItemActions.OnItemClickListener listener, boolean isShowTick1,
			final int position, boolean bShowTag) {

		// Tags the image view with the photo id.
		getImageContentView().setTag(Long.valueOf(item.getId()));
		
		mTagTv.setVisibility(bShowTag ? View.VISIBLE : View.GONE);

		// Must come before setChecked, which reads this flag.
		setShowTick(isShowTick1);
		
		setChecked(item.isSelected());

		setOnClickListener(view -> {
            if (listener != null) {
				// Rapid repeat taps, as judged by DensityUtil.isFastClick, are dropped; taps are
				// also ignored when no listener is given.
				if (DensityUtil.isFastClick()) {
					return;
				}
                listener.onItemClick(view, position);
            }
        });

		setChecked(item.isSelected());
		// A tap on the tick reports the whole cell and its position through onCheckClick, separate
		// from the cell's own onItemClick.
		getSelect().setOnClickListener(view -> {
            if (listener != null) {
				if (DensityUtil.isFastClick()) {
					return;
				}
                listener.onCheckClick(PhotoGridItem.this, position);
            }
        });

		if (item.isLocalImage()) {
            ImageLoader2.loadImage(getImageContentView(), new ImageParams(item.getLocalPath()));
		} else {
			mDifference.loadImage(getImageContentView(),200,200,item.getPath(),item.getUri());
		}

		// 标记GIF图片
            getGifView().setVisibility(item.isGif() ? View.VISIBLE : View.GONE);
	}

	public void setShowTick(boolean isShowTick) {
		this.isShowTick = isShowTick;
	}

	/**
	 * 是否显示标志
	 */
	public boolean isShowTick() {
		return this.isShowTick;
	}

	/**
	 * change the camera item.
	 */
	public void showCameraItem(final AlbumItemActions.OnItemClickListener listener, final int position) {
		// Hides the photo, tick and GIF views and shows the camera icon; a tap reports onItemClick
		// with the given position.
		setCameraType();

		setOnClickListener(view -> listener.onItemClick(view, position));
		getGifView().setVisibility(View.GONE);
	}

	@Override
	public boolean isChecked() {
		return mCheck;
	}

	@Override
	public void setChecked(boolean check) {
		// Any call puts the cell back in photo mode, so rebinding a cell that was shown as the
		// camera tile restores the image.
		mCameraView.setVisibility(View.GONE);
		mImageView.setVisibility(View.VISIBLE);

		mCheck = check;
		if (!isShowTick) {
			mSelect.setVisibility(View.GONE);
		} else {
			mSelect.setVisibility(View.VISIBLE);
            // Shows the checked or the unchecked drawable, depending on the new state.
            ImageLoader2.loadResource(mSelect, mCheck ? R.drawable.ui_plussign_icon_deletetick_sun_nor : R.drawable.item_unselect_space_photo);
		}
	}

	public ImageContentView getSelect() {
		return mSelect;
	}

	public ImageContentView getImageContentView() {
		return mImageView;
	}

	public ImageView getGifView() {
		return mGifView;
	}

	@Override
	public void toggle() {
		// Flips the state through setChecked so the tick drawable is updated too.
		setChecked(!mCheck);

	}

	public void setCameraType() {
		mSelect.setVisibility(View.GONE);
		mImageView.setVisibility(View.GONE);
		mGifView.setVisibility(View.GONE);
		mCameraView.setVisibility(View.VISIBLE);
	}

	public void setImageDecodeOptions() {
		if (null != mImageView) {
			mImageView.setImageDecodeOptions();
		}
	}
}
