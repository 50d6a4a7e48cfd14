/*
 * Base for PK result views. They take the remote anchor's id, name and avatar, and both sides'
 * tick counts, from the end-of-PK notification held by resultProvider rather than from the line
 * state cached by the parent. Each getter falls back to 0 or an empty string when that side's
 * result info is missing. resultProvider is not assigned here, so a subclass must set it before
 * any of these getters run.
 */
package com.vv51.mvbox.vvlive.anchorpk;

import android.content.Context;
import android.util.AttributeSet;

import com.vv51.vvlive.roomproto.MessageCommonMessages;

import showevent.PkResultProvider;

public abstract class AbstractBaseAnchorPkResultView extends AnchorPKBaseView {
    protected PkResultProvider resultProvider;
    protected AbstractBaseAnchorPkResultView(Context context) {
        super(context);
    }

    protected AbstractBaseAnchorPkResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected AbstractBaseAnchorPkResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected AbstractBaseAnchorPkResultView(Context context, Object data){
        super(context,data);
    }

    @Override
    protected long getRemoteAnchorId() {
        MessageCommonMessages.PKResultInfo user =resultProvider.getEndNotify().getOtherPkResultInfo();
        if(user!=null){
            return user.getAnchorinfo().getUserid();
        }
        return 0;
    }

    @Override
    protected String getRemoteAnchorName() {
        MessageCommonMessages.PKResultInfo user =resultProvider.getEndNotify().getOtherPkResultInfo();
        if(user!=null){
            return user.getAnchorinfo().getNickname();
        }
        return "";
    }

    @Override
    protected String getRemoteAnchorUserImg() {
        MessageCommonMessages.PKResultInfo user =resultProvider.getEndNotify().getOtherPkResultInfo();
        if(user!=null){
            return user.getAnchorinfo().getUserimg();
        }
        return "";
    }

    /**
     * Reads the own side's entry, getMinePkResultInfo, where the getters above and
     * getOtherTickCount read the other side's entry.
     */
    protected long getMyTickCount(){
        MessageCommonMessages.PKResultInfo myUser =resultProvider.getEndNotify().getMinePkResultInfo();
        if(myUser!=null){
            return myUser.getTickCount();
        }
        return 0;
    }
    protected long getOtherTickCount(){
        MessageCommonMessages.PKResultInfo otherUser= resultProvider.getEndNotify().getOtherPkResultInfo();
        if(otherUser!=null){
            return otherUser.getTickCount();
        }
        return 0;
    }

}
