/*
 * Displays one entry of a family top list as a small avatar and a nickname formatted through the
 * family_home_tag_top_nickname template. setData always reloads the avatar but leaves the name
 * text alone when it already shows the same formatted nickname.
 */
package com.vv51.mvbox.family.familyhome.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.util.ResourceUtil;

public class FamilyTopItemView extends FrameLayout {
    private BaseSimpleDrawee avatarDrawee;
    private EllipsizeTextView nameText;

    public FamilyTopItemView(Context context) {
        super(context);
        init(context);
    }

    public FamilyTopItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FamilyTopItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        View.inflate(context, R.layout.item_family_top, this);
        avatarDrawee = (BaseSimpleDrawee) findViewById(R.id.sv_family_top_item_head);
        nameText = (EllipsizeTextView) findViewById(R.id.tv_family_top_item_name);
    }

    /**
     * Compares the formatted nickname with the text shown now, so an unchanged name is not set
     * again.
     */
    private boolean isNicknameSet(String nickName) {
        return StringFormatUtil.format(ResourceUtil.getString(R.string.family_home_tag_top_nickname), nickName).equals(nameText.getText().toString());
    }

    public void setData(String avatarUrl, String nickName){
        FrescoImageLoader.loadImage(avatarDrawee, avatarUrl, PictureSizeFormatUtil.PictureResolution.SMALL_IMG);
        if (isNicknameSet(nickName)) {
            return;
        }
        nameText.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.family_home_tag_top_nickname), nickName));
    }
}
