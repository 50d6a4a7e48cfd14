/*
 * Adapts a user's space visitors to the shared visitor list, giving each row the visitor's
 * nickname and data-limit item.
 */
package com.vv51.mvbox.adapter;

import android.content.Context;

import com.vv51.mvbox.module.SpaceUser2;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

import java.util.List;

/** The visitors of a user's space (the recent visitors page's first tab). */
public class ZoneVisitorAdapter extends BaseVisitorAdapter<SpaceUser2> {

    public ZoneVisitorAdapter(Context context, List<SpaceUser2> visitors) {
        super(context, visitors);
    }

    @Override
    protected DataLimitCfgItem getLimitItem(SpaceUser2 visitor) {
        return visitor.getBindDataLimitItem();
    }

    @Override
    protected String getName(SpaceUser2 visitor) {
        return visitor.getNickName();
    }

    @Override
    protected String getInfo(SpaceUser2 visitor) {
        // Space visits have no second line of info, unlike work visits, which show the visited
        // work's title.
        return null;
    }
}
