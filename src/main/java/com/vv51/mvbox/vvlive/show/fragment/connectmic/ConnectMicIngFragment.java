/*
 * Shows the user currently connected on the mic with a timer and a hang-up button, and leaves
 * loading, timing and hanging up to a ConnectMicPresenterImpl that calls back through showUser and
 * showTime. The layout is inflated and its views bound in the constructor before the presenter is
 * asked for data, and onDestroy passes teardown on to the presenter.
 */
package com.vv51.mvbox.vvlive.show.fragment.connectmic;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.FrescoImageLoader;
import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

import linkmic.ConnectMicPresenter;
import linkmic.ConnectMicPresenterImpl;
import linkmic.ConnectMicView;

public class ConnectMicIngFragment extends PlayControlCallback implements ConnectMicView
{
    private View rootView;
    private Context context;
    private BaseSimpleDrawee headIcon;
    private TextView nameView;
    private TextView timeView;
    private LinearLayout hangUpLayout;
    private ConnectMicPresenter presenter;

    public ConnectMicIngFragment(Context context)
    {
        this.context = context;
        rootView = View.inflate(context, R.layout.fragment_live_connect_ing_item, null);

        this.presenter = new ConnectMicPresenterImpl(this);
        this.bindViews(rootView);
        this.bindListeners();
        // Runs last so every view field is set before the presenter is asked to load.
        this.initData();
    }

    private void initData()
    {
        presenter.loadData();
    }

    @Override
    protected View getContentView()
    {
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        presenter.onDestroy();
    }

    private void bindViews(View contentView)
    {
        headIcon = (BaseSimpleDrawee) contentView.findViewById(R.id.iv_connect_mic_head_icon);
        nameView = (TextView) contentView.findViewById(R.id.tv_connect_mic_name);
        timeView = (TextView) contentView.findViewById(R.id.tv_connect_mic_time);
        hangUpLayout = (LinearLayout) contentView.findViewById(R.id.ll_connect_mic_hang_up);
    }

    private void bindListeners()
    {
        hangUpLayout.setOnClickListener(hangUpClickListener);
    }

    private View.OnClickListener hangUpClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The listener is attached only to the hang-up layout, so the id check is a guard;
            // rapid repeat taps are dropped by isFastDoubleClick so hangUp is not sent twice.
            if (v.getId() != R.id.ll_connect_mic_hang_up)
            {
                return;
            }

            if(DensityUtil.isFastDoubleClick())
            {
                return;
            }

            presenter.hangUp();
        }
    };

    @Override
    public void showUser(LiveUser liveUser)
    {
        // A null user leaves the previous avatar and name on screen.
        if (liveUser != null)
        {
            FrescoImageLoader.loadImage(headIcon, liveUser.getUserImg());
            String nickname = liveUser.getNickName();
            String showNickname = context.getString(presenter.isMicRoom() ? R.string.live_connect_mic_connect_to_for_mic_room
                    : R.string.live_connect_mic_connect_to, nickname);
            // The span assumes the nickname starts at index 3 in the mic-room string and at index
            // 1 otherwise; with nickname "Amy" outside a mic room, characters 1 to 4 are colored,
            // so editing either string resource means changing these offsets.
            int startIndex = presenter.isMicRoom()? 3 : 1;
            SpannableString spannableString = new SpannableString(showNickname);
            spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_ff4e46)), startIndex, startIndex + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(spannableString);
        }
    }

    @Override
    public void showTime(String content)
    {
        timeView.setText(content);
    }
}
