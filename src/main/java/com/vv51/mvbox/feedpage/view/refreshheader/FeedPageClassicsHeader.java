/*
 * A classic refresh header set up with a transparent primary colour, a white accent and a zero
 * finish duration.
 */
package com.vv51.mvbox.feedpage.view.refreshheader;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.vv51.mvbox.R;

class FeedPageClassicsHeader extends ClassicsHeader {

    public FeedPageClassicsHeader(Context context) {
        super(context);
        setPrimaryColorId(R.color.transparent_color);
        setAccentColorId(R.color.white);
        setFinishDuration( 0);
    }


}
