/*
 * A floating panel with a close icon and four entries: template, music, composing and typeface.
 * Taps on the entries are passed to an OnActionListener. A "new" hint over the typeface entry
 * shows until that entry is first tapped. The tap is saved as a boolean in shared preferences, so
 * panels built later start with the hint hidden. In review mode the music entry is hidden. The
 * close icon hides the whole panel and never reaches the listener.
 */
package com.vv51.mvbox.vpian.tools.selfview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import im.ReviewUtils;

public class MasterplateLayout extends RelativeLayout implements View.OnClickListener {

    private View closeView;
    private OnActionListener actionListener;
    private TextView newHintView = null;

    /**
     * Each callback matches one entry. The callbacks run only while a listener is set.
     */
    public interface OnActionListener {
        void onTemplateClick();
        void onMusicClick();
        void onComposingClick();
        void onTypefaceClick();
    }

    public MasterplateLayout(Context context) {
        super(context);
        initViews();
    }

    public MasterplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MasterplateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_vpweb_masterplate, this);
        closeView = findViewById(R.id.vpweb_masterplate_layout_close_iv);
        closeView.setOnClickListener(this);
        findViewById(R.id.vpweb_masterplate_layout_typeface_tv).setOnClickListener(this);
        findViewById(R.id.vpweb_masterplate_layout_template_tv).setOnClickListener(this);
        findViewById(R.id.vpweb_masterplate_layout_music_tv).setOnClickListener(this);
        findViewById(R.id.vpweb_masterplate_layout_composing_tv).setOnClickListener(this);
        newHintView = (TextView)findViewById(R.id.vpweb_masterplate_layout_new_hint);
        // onClick writes the same preference file and key. When the key is absent it reads as
        // false, so a fresh install shows the hint.
        SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("article_last_page", Context.MODE_PRIVATE);
        if(sp.getBoolean("typeface_show_hint", false)){
            newHintView.setVisibility(View.GONE);
        } else {
            newHintView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps the music entry's space in the layout, so the other entries do not shift
        // in review mode.
        if(ReviewUtils.isReviewMode()) {
            findViewById(R.id.vpweb_masterplate_layout_music_tv).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.vpweb_masterplate_layout_music_tv).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Close is handled before the listener check, so the panel can be dismissed even when no
        // listener is attached.
        if (v == closeView) {
            setVisibility(GONE);
            return;
        }

        // Taps on anything other than close are dropped until setOnActionListener has been called.
        if (actionListener == null) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.vpweb_masterplate_layout_template_tv) {
            actionListener.onTemplateClick();
        } else if (vId == R.id.vpweb_masterplate_layout_music_tv) {
            actionListener.onMusicClick();
        } else if (vId == R.id.vpweb_masterplate_layout_composing_tv) {
            actionListener.onComposingClick();
        } else if (vId == R.id.vpweb_masterplate_layout_typeface_tv) {
            // The hint is hidden and the flag is saved before the callback runs. apply() writes
            // the flag in the background, while the in-memory preferences update at once.
            newHintView.setVisibility(View.GONE);
            SharedPreferences sp = VVApplication.getApplicationLike().getSharedPreferences("article_last_page", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("typeface_show_hint", true);
            editor.apply();
            actionListener.onTypefaceClick();
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }
}
