/*
 * Builds design-window menu items and shows them as a list through WindowLauncher. createElement()
 * wraps a plain item listener into each item's WindowClickListener. showC2() installs one shared
 * listener that dismisses the window, then dispatches to the clicked item's own listener by
 * position.
 */
package com.vv51.mvbox.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.design.window.DesignClickArgs;
import com.vv51.mvbox.design.window.DesignDialog;
import com.vv51.mvbox.design.window.WindowClickListener;
import com.vv51.mvbox.design.window.WindowLauncher;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;

import java.util.List;


public class ShowDialogUtil {
    private ShowDialogUtil() {
    }

    public static DesignClickArgs createElement(int drawable, String title, ItemClickListener<DesignClickArgs> listener) {
        DesignClickArgs element = new DesignClickArgs();
        element.setIcon(drawable);
        element.setTitle(title);
        element.setClickListener(new WindowClickListener() {
            @Override
            public void onClick(DesignDialog present, View view, DesignClickArgs element) {
                listener.onItemClick(element);
            }
        });
        return element;
    }

    public static void showC2(BaseFragmentActivity activity, List<DesignClickArgs> elementList, String title) {
        WindowLauncher.show(activity, elementList, new WindowClickListener() {
            @Override
            public void onClick(DesignDialog present, View view, DesignClickArgs args) {
                if (present != null) {
                    present.dismissAllowingStateLoss();
                }
                // A position at or past the end of the list is ignored after the dismiss.
                if (args.getPosition() < elementList.size()) {
                    elementList.get(args.getPosition()).getClickListener().onClick(present, view, args);
                }
            }
        }, title).setOnDismissListener(DialogInterface::dismiss);
    }
}
