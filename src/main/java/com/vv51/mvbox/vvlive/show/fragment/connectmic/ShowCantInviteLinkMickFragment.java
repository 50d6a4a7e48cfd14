/*
 * Inflates a fixed layout once in the constructor and returns it as the content view, with no data
 * or listeners of its own.
 */
package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.R;

public class ShowCantInviteLinkMickFragment extends PlayControlCallback
{
    private View rootView;

    public ShowCantInviteLinkMickFragment(Context context)
    {
        rootView = View.inflate(context, R.layout.fragment_live_cant_invite_linkmic, null);
    }

    @Override
    protected View getContentView()
    {
        return rootView;
    }
}
