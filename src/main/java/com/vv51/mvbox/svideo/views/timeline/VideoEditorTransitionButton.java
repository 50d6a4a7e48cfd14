/*
 * Shows the transition button placed between timeline clips. It inflates a layout with an image
 * and a focus overlay, then shows no image, an add icon or a given URI, while setSelected toggles
 * the overlay.
 */
package com.vv51.mvbox.svideo.views.timeline;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;

public class VideoEditorTransitionButton extends FrameLayout {

    private View focusView;
    private BaseSimpleDrawee drawee;
    /**
     * Starts false, so a first setSelected(false) returns early and leaves the overlay as the
     * layout defines it.
     */
    private boolean selected = false;

    public VideoEditorTransitionButton(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorTransitionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditorTransitionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaches the inflated children to this FrameLayout so the lookups below find them; the
        // show, hide and select methods depend on these fields.
        LayoutInflater.from(getContext()).inflate(R.layout.view_svideo_editor_cut_transition_btn, this);
        drawee = findViewById(R.id.bsd_svideo_editor_cut_transition);
        focusView = findViewById(R.id.view_svideo_editor_cut_transition_focused);
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the drawee's space, so the button keeps its size.
        drawee.setVisibility(INVISIBLE);
    }

    public void showAddIcon() {
        drawee.setVisibility(VISIBLE);
        drawee.setImageResource(R.drawable.ui_video_icon_addto_nor);
    }

    public void showImage(Uri uri) {
        drawee.setVisibility(VISIBLE);
        drawee.setImageURI(uri);
    }

    @Override
    public void setSelected(boolean selected) {
        if (this.selected == selected) {
            return;
        }
        this.selected = selected;
        focusView.setVisibility(selected ? VISIBLE : INVISIBLE);
    }
}
