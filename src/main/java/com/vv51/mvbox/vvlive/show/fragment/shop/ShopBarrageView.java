/*
 * A bar that inflates its own layout, passes taps on one child view to a listener, and shows a
 * hint based on a count next to a message. Every constructor inflates the same layout, so setText
 * and the click wiring can always find their views.
 */
package com.vv51.mvbox.vvlive.show.fragment.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

import com.vv51.mvbox.R;

public class ShopBarrageView extends LinearLayout{
    private ClickEventListener clickListener;

    public ShopBarrageView(Context context) {
        super(context);
        initView();
    }

    public ShopBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShopBarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_shop_barrage,this);
        findViewById(R.id.v_shop_barrage_click_view).setOnClickListener(v -> dispatchClick(v));
    }

    private void dispatchClick(View v){
        // Taps that arrive before a listener is set are ignored.
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    public void setOnClickEvent(ClickEventListener listener) {
        clickListener = listener;
    }

    public void setText(String msg, long count) {
        // The views are looked up again on each call rather than cached.
        TextView hintTv = (TextView) findViewById(R.id.iv_shop_barrage_hint_tv);
        EllipsizeTextView hintEltv = (EllipsizeTextView) findViewById(R.id.iv_shop_barrage_hint_eltv);
        // A count of exactly one uses the singular string; any other count, including 0, fills the
        // plural template with the formatted number.
        if (count == 1) {
            hintTv.setText(ResourceUtil.getString(R.string.shop_barrage_hint_one));
        } else {
            hintTv.setText(StringFormatUtil.format(ResourceUtil.getString(R.string.shop_barrage_hint), formatCount(count)));
        }
        hintEltv.setText(msg, 1.2f);
    }

    private String formatCount(long count) {
        return StringUtils.formatNumber(count);
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface ClickEventListener{
        void onClick();
    }
}
