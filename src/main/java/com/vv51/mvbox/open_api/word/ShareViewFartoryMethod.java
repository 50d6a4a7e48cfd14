/*
 * Maps a row position of the share panel to its view holder: position 0 gives the head view, 1
 * gives a content view chosen by the share type, and 2 or any other value gives the send view. The
 * share type comes from ShareBean.getShareType, so the bundle must be set before position 1 is
 * requested.
 */
package com.vv51.mvbox.open_api.word;

import android.content.Context;

import com.vv51.mvbox.open_api.word.view.IShareWordViewHolder;
import com.vv51.mvbox.open_api.word.view.ImageShareWordView;
import com.vv51.mvbox.open_api.word.view.OtherShareWordView;
import com.vv51.mvbox.open_api.word.view.SendShareWordView;
import com.vv51.mvbox.open_api.word.view.ShareHeadView;
import com.vv51.mvbox.open_api.word.view.TextShareWordView;
import com.vv51.mvbox.open_api.word.view.VideoShareWordView;

public class ShareViewFartoryMethod {

    private static final int ZERO_POSITION = 0;
    private static final int ONE_POSITION = 1;
    private static final int TWO_POSITION = 2;



    public static IShareWordViewHolder createShareWordViewHolder(Context context, int position, ShareBean shareBean){
        IShareWordViewHolder shareWordViewHolder = null;
        switch(position){
            case ZERO_POSITION:
                shareWordViewHolder = getZeroPositionViewHolder(context, shareBean);
                break;
            case ONE_POSITION:
                shareWordViewHolder = getOnePositionViewHolder(context, shareBean);
                break;
            case TWO_POSITION:
            // Any position other than 0 and 1, including negative values, falls through to the
            // send view, so this method never returns null.
            default:
                shareWordViewHolder = getTwoPositionViewHolder(context);
                break;
        }
        return shareWordViewHolder;
    }



    /**
     * A new instance is created on each call, so views are never shared between panels.
     */
    private static IShareWordViewHolder getTwoPositionViewHolder(Context context) {
        return new SendShareWordView(context);
    }


    private static IShareWordViewHolder getOnePositionViewHolder(Context context, ShareBean shareBean) {
        IShareWordViewHolder shareWordViewHolder = null;
        // Two type codes share the image view. Every unlisted type, including 0 when the bundle
        // lacks a type, gets the generic view.
        switch (shareBean.getShareType()){
            case 99993:
            case 99999:
                shareWordViewHolder = new ImageShareWordView(context);
                break;
            case 99997:
                shareWordViewHolder = new TextShareWordView(context);
                break;
            case 99987:
                shareWordViewHolder = new VideoShareWordView(context);
                break;
            default:
                shareWordViewHolder = new OtherShareWordView(context);
                break;
        }
        return shareWordViewHolder;
    }

    private static IShareWordViewHolder getZeroPositionViewHolder(Context context, ShareBean shareBean) {
        return new ShareHeadView(context);
    }
}
