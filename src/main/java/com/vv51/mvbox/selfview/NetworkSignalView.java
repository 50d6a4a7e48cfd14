/*
 * A compound view that shows a network-quality icon and a delay text such as "120MS", and hides
 * itself when the signal is good. A caller packs a delay and a level into one long with packData
 * and passes it to setSignal, which unpacks both. Levels below NET_LEVEL_NOMAL make the view and
 * its parent visible, and levels at or above it make them gone. Each change is reported to an
 * optional OnVisibilityChangedListener.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;

public class NetworkSignalView extends RelativeLayout
{
    private ImageView miv_networksignal_icon;
    private TextView mtv_networksignal_text;
    private Context mContext;
    private View mRootView;
    private OnVisibilityChangedListener mVisibilityChangedListener;

    /**
     * Threshold for setSignal: levels 1 and 2 show the view, and level 3 or higher hides it.
     */
    public static final int NET_LEVEL_NOMAL = 3;

    public NetworkSignalView(Context context)
    {
        this(context, null);
    }

    /**
     * Called by the two- and three-argument constructors; the one-argument constructor reaches it
     * through the two-argument one. mRootView is the inflated inner root, and setSignal toggles
     * both it and its parent.
     */
    private void init(Context context)
    {
        this.mContext = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.networksignal_view, this);
        miv_networksignal_icon = (ImageView) rootView.findViewById(R.id.iv_networksignal_icon);
        mtv_networksignal_text = (TextView) rootView.findViewById(R.id.tv_networksignal_text);
        mRootView = rootView.findViewById(R.id.rl_networksignal_root);
    }

    protected void onVisibilityChanged(int visibility)
    {
        if(mVisibilityChangedListener != null)
        {
            mVisibilityChangedListener.onVisibilityChanged(visibility);
        }
    }

    /**
     * Worked example: packData(120, 2) gives 0x0000000200000078, so ms is 120 and level is 2. The
     * view is shown with the delay icon and the text "120MS".
     */
    public void setSignal(long netdata)
    {
        int ms = (int) (netdata & 0xFFFFFFFFL);// 获取ms
        int level = getNetLevel(netdata);// 获取网络等级

        // The parent is null-checked because the inner root may not be attached.
        ViewGroup vgRoot = (ViewGroup) mRootView.getParent();
        if(level<NET_LEVEL_NOMAL)
        {
            mRootView.setVisibility(View.VISIBLE);
            if(vgRoot != null)
            {
                vgRoot.setVisibility(View.VISIBLE);
            }
            onVisibilityChanged(View.VISIBLE);
        }
        else
        {
            mRootView.setVisibility(View.GONE);
            if(vgRoot != null)
            {
                vgRoot.setVisibility(View.GONE);
            }
            onVisibilityChanged(View.GONE);
        }

        StringBuilder currentNet = new StringBuilder();
        currentNet.append(ms);
        currentNet.append("MS");
        String curNet = currentNet.toString();
        // Only levels 1 and 2 set an icon and text, so any other level leaves the previous ones in
        // place.
        switch (level) {
            case 1:
                if (miv_networksignal_icon != null)
                {
                    miv_networksignal_icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.net_work_poor));
                }
                if(mtv_networksignal_text!=null){
                    mtv_networksignal_text.setText(curNet);
                }
            break;

            case 2:
                if(miv_networksignal_icon!=null) {
                    miv_networksignal_icon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.net_work_delay));
                }
                if(mtv_networksignal_text!=null){
                    mtv_networksignal_text.setText(curNet);
                }
            break;
        }
    }

    /**
     * Masks the upper 32 bits and shifts them down. Casting to int restores the signed level
     * stored by packData, for example -1 round-trips to -1.
     */
    public static int getNetLevel(long netdata){
        return (int) ((netdata & 0xFFFFFFFF00000000L) >> 32);
    }

    // The level is kept in the upper 32 bits, the delay in the lower 32 bits
    public static long packData(int delay, int level){
        long value = 0;
        // The mask stops a negative delay from sign-extending into the level bits.
        value = delay & 0xFFFFFFFFL;
        value |= ((long)level << 32) & 0xFFFFFFFF00000000L;
        return value;
    }


    public void setVisibilityChangedListener(OnVisibilityChangedListener visibilityChangedListener)
    {
        this.mVisibilityChangedListener = visibilityChangedListener;
    }

    public interface OnVisibilityChangedListener
    {
        void onVisibilityChanged(int visibility);
    }

    public NetworkSignalView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public NetworkSignalView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

}
