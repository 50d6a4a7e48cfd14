package com.vv51.mvbox.design.window;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;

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
