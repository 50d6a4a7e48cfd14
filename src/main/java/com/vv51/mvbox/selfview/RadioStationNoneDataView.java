/*
 * Inflates an empty-state layout for the radio-station list into this LinearLayout and turns the
 * tail of its message into a tappable link. The link target comes from the Conf service when the
 * view is built. All three constructors end in init, so the content is the same however the view
 * is created.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.Conf;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.vvlive.show.util.NoUnderlineUrlSpan;

public class RadioStationNoneDataView extends LinearLayout {


	
	public RadioStationNoneDataView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public RadioStationNoneDataView(Context context) {
		super(context);
		init(context);
	}

	public RadioStationNoneDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout's children to this view, so the lookup
		// below searches this view's own children.
		View view = layoutInflater.inflate(R.layout.view_radio_station_none_data, this);
		
		TextView tvEmptyMessage = (TextView)view.findViewById(R.id.tv_empty_message_radio_station_two);
	
		// The URL is read once here, so a later change in Conf does not reach a view that has
		// already been built.
		Conf conf = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(Conf.class);
		SpannableStringBuilder sb = new SpannableStringBuilder(ResourceUtil.getString(R.string.wait_your_live_for_radiostation_two));
		NoUnderlineUrlSpan url = new NoUnderlineUrlSpan(conf.getRecruitAnchor());
		url.setLinkColor(-45498);
		// The span runs from character index 10 to the end of the string resource, so a localized
		// string shorter than 10 characters makes setSpan throw.
		sb.setSpan(url, 10, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// A TextView only passes taps to its URL spans when a LinkMovementMethod is set on it.
		tvEmptyMessage.setMovementMethod(LinkMovementMethod.getInstance());
		tvEmptyMessage.setText(sb);
		
	}
	

}
