/*
 * Shows a full-width popup menu of add-module choices over the editor and turns a tap into an
 * event on the shared EventBus. Each choice is wired in initViews to onClick, which posts an event
 * object, dismisses the popup and then reports tracking through trackAddModule. A tap on the root
 * background goes to onRootClick instead, which dismisses unless keepOpen is set. Tracking reads
 * an extra from the hosting Activity's intent, so the extra report with a refer only happens when
 * the popup's context is an Activity that carries that extra.
 */
package com.vv51.mvbox.vpian.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.vv51.mvbox.util.DensityUtil2;
import com.vv51.mvbox.vpian.databean.VPTextDataBean;
import com.vv51.mvbox.R;

import events.PlayControlCallback;
import events.ContactTable;
import events.HandlerCallback;
import events.BeautyShapeItem;
import events.DownloadDao;
import events.AlbumListAdapter;

import events.CareGroupTable;

import events.EventBus;

import statistics.EventTracker;

public class EditorMenuPopWindow extends PopupWindow implements View.OnClickListener{
    private View contentView;
    private Context context;
    private VPTextDataBean textData;
    private int[] anchorLocation = new int[2];
    private int[] popLocation = new int[2];
    private LinearLayout addModuleLayout;
    private Rect hitRect = new Rect();
    private final int popHeight;
    private boolean keepOpen;

    /**
     * The height is a fixed dp value turned into pixels, while the width follows the parent. The
     * layout is inflated with no parent, then its padding is zeroed. initViews must run after the
     * inflation because it looks up every clickable child in contentView.
     */
    public EditorMenuPopWindow(Context con) {
        context = con;
        // 159.5 dp scales with screen density, so on a 2.0 density screen this comes to about 319
        // px; the exact rounding is done by DensityUtil2.
        popHeight = DensityUtil2.dpToPx(context, 159.5f);
        setHeight(popHeight);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(null);
        contentView = LayoutInflater.from(context).inflate(R.layout.vp_editor_menu_layout, null);
        setContentView(contentView);
        getContentView().setPadding(0, 0, 0, 0);
        initViews();
    }

    @Nullable
    private String getCreatorRefer() {
        String creatorRefer = null;
        if (context instanceof Activity) {
            creatorRefer = ((Activity) context).getIntent().getStringExtra("enter_edit_from_creator_refer");
        }
        return creatorRefer;
    }

    /**
     * addModuleLayout is looked up here, but only the seven menu items and the root view get click
     * handlers.
     */
    private void initViews() {
        addModuleLayout = contentView.findViewById(R.id.vp_main_edit_add_module_ly);
        contentView.findViewById(R.id.select_add_label_vvitv_text).setOnClickListener(this);
        contentView.findViewById(R.id.select_add_label_vvitv_pic).setOnClickListener(this);
        contentView.findViewById(R.id.select_add_label_vvitv_video).setOnClickListener(this);
        contentView.findViewById(R.id.select_add_label_vvitv_music).setOnClickListener(this);
        contentView.findViewById(R.id.select_add_label_vvitv_opus).setOnClickListener(this);
        contentView.findViewById(R.id.select_add_label_vvitv_article).setOnClickListener(this);
        contentView.findViewById(R.id.select_add_label_vvitv_title).setOnClickListener(this);
        // The root background gets its own handler through a method reference, so its taps never
        // reach onClick's id checks.
        contentView.findViewById(R.id.rl_root_view).setOnClickListener(this::onRootClick);
    }

    private void onRootClick(View view) {
        // While keepOpen is true a background tap is ignored and the popup stays on screen.
        if (keepOpen) return;
        dismiss();
    }

    /**
     * Always sends one report typed with the given label. A second report carrying the refer,
     * position "plus" and the same label is sent only when getCreatorRefer returns a non-empty
     * string.
     */
    private void trackAddModule(String crowd) {
        EventTracker.create().setType(crowd).report();
        String creatorRefer = getCreatorRefer();
        if (!TextUtils.isEmpty(creatorRefer)) {
            EventTracker.create().setRefer(creatorRefer).setPosition("plus").setType(crowd).report();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_add_label_vvitv_video) {
            EventBus.getInstance().post(new AlbumListAdapter());
            dismiss();
            trackAddModule("video");
        } else if (id == R.id.select_add_label_vvitv_text) {
            // Only the text choice passes data with its event, namely the current textData.
            EventBus.getInstance().post(new BeautyShapeItem(textData));
            dismiss();
            trackAddModule("text");
        } else if (id == R.id.select_add_label_vvitv_pic) {
            EventBus.getInstance().post(new HandlerCallback());
            dismiss();
            trackAddModule("photo");
        } else if (id == R.id.select_add_label_vvitv_music) {
            EventBus.getInstance().post(new CareGroupTable());
            dismiss();
            trackAddModule("native_music");
        } else if (id == R.id.select_add_label_vvitv_opus) {
            EventBus.getInstance().post(new ContactTable());
            dismiss();
            trackAddModule("av");
        } else if (id == R.id.select_add_label_vvitv_article) {
            EventBus.getInstance().post(new PlayControlCallback());
            dismiss();
            trackAddModule("essay");
        } else if (id == R.id.select_add_label_vvitv_title) {
            EventBus.getInstance().post(new DownloadDao());
            dismiss();
            trackAddModule("title");
        }
    }
}
