/*
 * An emoji-capable text view that shows a user's nickname and colors it by use. Room and space
 * users get gray, the kick variant gets white, and the red variant picks red or gray from the
 * user's first vip flag. Every setter returns at once on a null user, leaving the previous text
 * and color in place.
 */
package com.vv51.mvbox.kroom.selfview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.kroom.master.proto.rsp.KRoomUser;
import com.vv51.mvbox.module.SpaceUser;

import logging.Logger;

/**
 * 显示用户昵称
 *
 */
public class NickNameTextView extends EmojiconTextView {
    private Logger logger = Logger.forClass(getClass());

    public NickNameTextView(Context context) {
        super(context);
    }

    public NickNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NickNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNickName(KRoomUser user){
        if(user == null){
            return;
        }

        setText(user.getNickName());
        setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
    }

    /**
     * Same as setNickName(KRoomUser) except the text is white.
     */
    public void setNickNameForKick(KRoomUser user){
        if(user == null){
            return;
        }

        setText(user.getNickName());
        setTextColor(getContext().getResources().getColor(R.color.white));
    }

    public void setNickName(SpaceUser user){
        if(user == null){
            return;
        }

        setText(user.getNickName());
        setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
    }

    /**
     * vip用户用红色，普通用户灰色
     */
    public void setRedColorNickName(KRoomUser user){
        if(user == null){
            return;
        }

        setText(user.getNickName());
        // Only the first vip entry is read. For example, {1, 0} gives red and {0, 5} gives gray. A
        // null or empty array also falls back to gray.
        int[] vipArray = user.getVip();
        if(vipArray != null && vipArray.length > 0){
            int vipFlag = vipArray[0];
            if(vipFlag != 0){
                setTextColor(getContext().getResources().getColor(R.color.ffef4141));
            }else {
                setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
            }
        }else {
            setTextColor(getContext().getResources().getColor(R.color.theme_text_color_gray));
        }
    }
}
