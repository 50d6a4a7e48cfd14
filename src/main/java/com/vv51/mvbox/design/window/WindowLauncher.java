package com.vv51.mvbox.design.window;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;

import java.util.List;

/** Makes and shows a design window: its content and its left and right buttons. */
public final class WindowLauncher {

    private WindowLauncher() {
    }

    public static DesignDialog create(FragmentActivity activity, DesignClickArgs args) {
        ArgsDialog dialog = new ArgsDialog();
        dialog.args = args;
        return dialog;
    }

    public static void show(FragmentActivity activity, DesignDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "DesignDialog");
    }

    /**
     * A list window of the elements' titles under a title; a click closes it and hands the chosen
     * element, with its position set, to the listener (no DesignDialog: the window is a plain dialog).
     */
    public static Dialog show(FragmentActivity activity, List<DesignClickArgs> elements,
            WindowClickListener listener, String title) {
        CharSequence[] titles = new CharSequence[elements.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = elements.get(i).getTitle();
        }
        Dialog dialog = new AlertDialog.Builder(activity).setTitle(title).setItems(titles, (d, which) -> {
            DesignClickArgs args = elements.get(which);
            args.setPosition(which);
            listener.onClick(null, null, args);
        }).create();
        dialog.show();
        return dialog;
    }

    /** The window of one DesignClickArgs; a button's click goes to its listener. */
    public static class ArgsDialog extends DesignDialog {

        DesignClickArgs args;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireContext());
            LinearLayout root = new LinearLayout(requireContext());
            root.setOrientation(LinearLayout.VERTICAL);
            TextView content = new TextView(requireContext());
            content.setText(args == null ? null : args.getContent());
            root.addView(content);
            root.addView(button(R.id.tv_gl_design_window_left, args == null ? null : args.getLeftText()));
            root.addView(button(R.id.tv_gl_design_window_right, args == null ? null : args.getRightText()));
            dialog.setContentView(root);
            return dialog;
        }

        private View button(int id, CharSequence text) {
            TextView button = new TextView(requireContext());
            button.setId(id);
            button.setText(text);
            button.setOnClickListener(v -> {
                if (args != null && args.getClickListener() != null) {
                    args.getClickListener().onClick(this, v, args);
                } else {
                    dismissAllowingStateLoss();
                }
            });
            return button;
        }
    }
}
