/*
 * Shows a two-button text dialog as its own Activity, launched on top of whatever activity the
 * application reports as current. DialogBuilder collects the text, button and modal settings,
 * registers itself in the static builderMap under a fresh id, and passes the settings plus that id
 * in the Intent extras. onCreate reads the extras, looks the builder up by id, and links it back
 * to the activity so the builder's dismiss() can finish it; button taps go to the builder's
 * listener. finish() removes the map entry, so a shown builder stays in the map until its activity
 * closes.
 */
package com.vv51.mvbox.vvlive.dialog.dialogactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;

@StatusBarStyle(type = StatusBarType.DIALOG_ACTIVITY)
public class DialogActivity extends BaseFragmentActivity {

    private Logger logger = Logger.create(getClass());
    /**
     * Keyed by builder id; holds builders while their dialog activity is open, since the listener
     * cannot travel in a Bundle.
     */
    private static Map<Integer, DialogBuilder> builderMap = new HashMap<>();
    /**
     * Shared by all builders; nextId() reads it and then increments it.
     */
    private static int builderIdCounter = 0;

    private TextView titleView;
    private TextView textView;
    private TextView cancelView;
    private TextView confirmView;
    private View dividerView;

    // builder parameter
    private int builderId = 0;
    /**
     * Holds P_MODAL from the intent: MODAL_DISSMISS (0) lets a touch outside finish the activity,
     * any other value stops that, and 2 also makes the back key do nothing.
     */
    private int modal = 0;

    @Override
    public String pageName() {
        return "dialog";
    }

    /**
     * Needs a current activity from the application; the intent carries every dialog setting as
     * extras.
     */
    private static void startDialogActivity(Bundle bundle) {
        Activity activity = VVApplication.getApplicationLike().getCurrentActivity();
        Intent intent = new Intent(activity, DialogActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void finish() {
        logger.info("ActivityDialog finish");
        // Dropping the entry here means later clicks cannot reach this builder or its listener
        // through the map.
        if (builderMap.containsKey(builderId)) {
            logger.info("remove builder : " + builderId);
            builderMap.remove(builderId);
            logger.info("mBuilderMap size : " + builderMap.size());
        }
        super.finish();
    }


    @Override
    public void onBackPressed() {
        if (modal == 2) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state means the system recreated this activity; the dialog is not rebuilt, only
        // its id is read so finish() can drop the matching map entry.
        if (savedInstanceState != null) {
            builderId = getIntent().getIntExtra("_id", 0);
            finish();
            return;
        }
        setContentView(R.layout.dialog_normal);

        titleView = (TextView) findViewById(R.id.tv_normal_dialog_title);
        textView = (TextView) findViewById(R.id.tv_normal_dialog_text);
        cancelView = (TextView) findViewById(R.id.tv_normal_dialog_cancel);
        confirmView = (TextView) findViewById(R.id.tv_normal_dialog_confirm);
        dividerView = findViewById(R.id.v_normal_diloag_bt_divi);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString(DialogBuilder.P_TITLE);
            String text = bundle.getString(DialogBuilder.P_TEXT);
            int btnType = bundle.getInt(DialogBuilder.P_BTN_TYPE);
            modal = bundle.getInt(DialogBuilder.P_MODAL);
            builderId = bundle.getInt("_id");

            // The builder keeps this activity so its dismiss() and getActivity() work; an id with
            // no builder still shows the dialog, and its buttons then just finish.
            DialogBuilder builder = builderMap.get(builderId);
            if (builder != null) {
                builder.activity = this;
            }

            // An empty title leaves the layout's own title text.
            if (!StringUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            textView.setText(text);

            applyButtonStyle(btnType);
            applyModal(modal);

            String confirmText = bundle.getString(DialogBuilder.P_CONFIRM_TEXT);
            String cancelText = bundle.getString(DialogBuilder.P_CANCEL_TEXT);
            int cancelColor = bundle.getInt(DialogBuilder.P_CANCEL_COLOR);
            int confirmColor = bundle.getInt(DialogBuilder.P_CONFIRM_COLOR);
            setCancelText(cancelText);
            setConfirmText(confirmText);
            setCancelTextColor(cancelColor);
            setConfirmTextColor(confirmColor);

            // The builder is looked up at tap time. Without a builder or listener the tap finishes
            // the activity; with a listener, the listener decides, and the dialog stays open until
            // it calls the builder's dismiss().
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder builder = builderMap.get(builderId);
                    if (builder == null || builder.listener == null) {
                        finish();
                    } else {
                        builder.listener.onConfirm(builder);
                    }
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogBuilder builder = builderMap.get(builderId);
                    if (builder == null || builder.listener == null) {
                        finish();
                    } else {
                        builder.listener.onCancel(builder);
                    }
                }
            });

        } else {
            finish();
        }
    }

    private void setConfirmText(String text) {
        // Null or empty text keeps the layout's default label; the builder's default is the empty
        // string.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (confirmView != null) {
            confirmView.setText(text);
        }
    }

    private void setConfirmTextColor(int color) {
        // The value is used as a color resource id; a negative value, the builder's default of -1,
        // means keep the layout color.
        if (color < 0 || confirmView == null) {
            return;
        }
        confirmView.setTextColor(getResources().getColorStateList(color));
    }

    private void setCancelText(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (cancelView != null) {
            cancelView.setText(text);
        }
    }

    private void setCancelTextColor(int color) {
        if (color < 0 || cancelView == null) {
            return;
        }
        cancelView.setTextColor(getResources().getColorStateList(color));
    }

    private void applyButtonStyle(int btnType) {
        // OR-ing in the flag leaves it unchanged only when btnType has no other bit: btnType 2
        // gives 2|2 = 2, so only cancel shows, and btnType 0 also lands here. btnType 1 gives 1|2
        // = 3 and fails, then 1|1 = 1 shows only confirm. btnType 3 passes neither test and keeps
        // both buttons and the divider.
        if ((btnType | DialogBuilder.BT_CANCEL) == DialogBuilder.BT_CANCEL) {
            dividerView.setVisibility(View.GONE);
            confirmView.setVisibility(View.GONE);
            // The lone button takes the full-width background selector.
            cancelView.setBackgroundResource(R.drawable.selector_normal_dialog_bt);
        } else if ((btnType | DialogBuilder.BT_CONFIRM) == DialogBuilder.BT_CONFIRM) {
            dividerView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            confirmView.setBackgroundResource(R.drawable.selector_normal_dialog_bt);
        }
    }

    private void applyModal(int modal) {
        if (modal == DialogBuilder.MODAL_DISSMISS) {
            setFinishOnTouchOutside(true);
        } else {
            setFinishOnTouchOutside(false);
        }
    }

    /**
     * Collects a dialog's settings and listener and starts DialogActivity with them; the instance
     * stays reachable through builderMap while the dialog is open.
     */
    public static class DialogBuilder {

        /**
         * Bit flags for btnType; 3 shows both buttons.
         */
        public static final int BT_CANCEL = 2;
        public static final int BT_CONFIRM = 1;

        public static final String P_TITLE = "title";
        public static final String P_TEXT = "text";
        public static final String P_BTN_TYPE = "btn_type";
        public static final String P_MODAL = "modal";
        public static final String P_CANCEL_TEXT = "cancel_text";
        public static final String P_CONFIRM_TEXT = "confirm_text";
        public static final String P_CANCEL_COLOR = "cancel_text_color";
        public static final String P_CONFIRM_COLOR= "confirm_text_color";

        /**
         * Default modal value, used by create().
         */
        public static final int MODAL_DISSMISS = 0;

        private String title;
        private String text;
        private int btnType;
        private int modal;
        private String cancelText = "";
        private String confirmText = "";
        /**
         * -1 tells the activity to keep the layout's colors.
         */
        private int cancelTextColor = -1;
        private int confirmTextColor = -1;
        private DialogListener listener;
        private int dialogId;
        /**
         * Set by DialogActivity.onCreate; null until the activity is created.
         */
        private DialogActivity activity;

        public DialogBuilder(String title, String text, int btnType, int modal) {
            this.title = title;
            this.text = text;
            this.btnType = btnType;
            this.modal = modal;
        }

        public static DialogBuilder create(String title, String text, int btnType) {
            return new DialogBuilder(title, text, btnType, MODAL_DISSMISS);
        }

        /**
         * Returns the counter before incrementing, wrapped below 100000: the 100001st call returns
         * 0 again, so ids repeat after that many calls.
         */
        private int nextId() {
            int rid = builderIdCounter % 100000;
            builderIdCounter++;
            return rid;
        }

        /**
         * Does nothing until the activity has been created and linked; finishing it also removes
         * this builder from builderMap.
         */
        public void dismiss() {
            if (activity != null) {
                activity.finish();
            }
        }

        public Activity getActivity() {
            return activity;
        }

        public DialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogBuilder setConfirmTextColor(int textColor) {
            confirmTextColor = textColor;
            return this;
        }

        public DialogBuilder setModal(int modal) {
            this.modal = modal;
            return this;
        }

        public DialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            // A builder already registered in the map under its id keeps that id, so calling show()
            // again adds no second entry.
            if (builderMap.get(dialogId) != this) {
                dialogId = nextId();
                builderMap.put(dialogId, this);
            }
            // Only plain settings go into the bundle; the listener is found again through the id.
            Bundle bundle = new Bundle();
            bundle.putString(P_TITLE, title);
            bundle.putString(P_TEXT, text);
            bundle.putInt(P_BTN_TYPE, btnType);
            bundle.putInt(P_MODAL, modal);
            bundle.putInt("_id", dialogId);
            bundle.putString(P_CANCEL_TEXT, cancelText);
            bundle.putString(P_CONFIRM_TEXT, confirmText);
            bundle.putInt(P_CONFIRM_COLOR, confirmTextColor);
            bundle.putInt(P_CANCEL_COLOR, cancelTextColor);
            startDialogActivity(bundle);
        }


    }
}
