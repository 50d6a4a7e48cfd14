/*
 * Shows one channel media thumbnail with an optional spoiler overlay and a pause icon. The layout
 * is inflated once in the constructor, and bindData sets the shape, image source and icon
 * visibility for each Media item.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.imageloader.ImageContentView;
import com.vv51.imageloader.ImageLoader2;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.ChannelMediaListRsp.Media;
import com.vv51.mvbox.util.ResourceUtil;

public class ChannelImageView extends FrameLayout {

    private ImageContentView mPicBsd;
    private ImageView mSpoilerIv;
    private ImageView mPauseIv;

    public ChannelImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The inflated layout must provide these three ids; the casts assume their view types.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_channel_image_layout, this);
        mPicBsd = (ImageContentView) findViewById(R.id.bsd_pic);
        mSpoilerIv = (ImageView)findViewById(R.id.iv_spoiler);
        mPauseIv = (ImageView)findViewById(R.id.iv_pause);
    }

    public void bindData(Media relationshipTable){
        String thumbUrl = relationshipTable.getUrl();
        long type = relationshipTable.getMediaType();
        // Media type 7 is drawn as a circle, and every other type gets 2 dp corners. Each branch
        // sets both the radius and the circle flag, so one bind's shape never carries over to the
        // next.
        if(type == 7L){
            mPicBsd.getHierarchy().setRoundedCornerRadius(0);
            mPicBsd.getHierarchy().setRoundAsCircle(true);
        }else{
            float radius = ResourceUtil.getDimension(R.dimen.dp_2);
            mPicBsd.getHierarchy().setRoundedCornerRadius((int) radius);
            mPicBsd.getHierarchy().setRoundAsCircle(false);
        }
        // Spoilers show the overlay and load the URL through displayImageUri with the extra
        // arguments 4 and 40. Other items use the plain displayImage path.
        if(relationshipTable.getSpoiler()){
            mSpoilerIv.setVisibility(View.VISIBLE);
            mSpoilerIv.setImageDrawable(
                    new BitmapDrawable(getResources(), (Bitmap) null));
            ImageLoader2.displayImageUri(mPicBsd, Uri.parse(thumbUrl),
                    4, 40);
        }else{
            mSpoilerIv.setVisibility(View.GONE);
            ImageLoader2.displayImage(mPicBsd, thumbUrl);
        }
        // The pause icon is shown only for media types 7 and 2.
        if(type == 7L || type == 2L){
            mPauseIv.setVisibility(View.VISIBLE);
        }else{
            mPauseIv.setVisibility(View.GONE);
        }

    }
}
