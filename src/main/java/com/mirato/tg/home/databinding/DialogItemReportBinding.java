/*
 * Binds the dialog_item_report layout: a LinearLayout root with two TextViews, item_des and
 * item_text, and a plain View, item_divider. inflate builds the tree and hands it to bind, which
 * requires all three children and throws with the name of the first one it cannot find.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class DialogItemReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDes;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final TextView itemText;

  private DialogItemReportBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDes,
      @NonNull View itemDivider, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemDes = itemDes;
    this.itemDivider = itemDivider;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogItemReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_item_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_des;
      TextView itemDes = ViewBindings.findChildViewById(rootView, id);
      if (itemDes == null) {
        break missingId;
      }

      id = R.id.item_divider;
      // itemDivider is typed as View, so any view type with this id is accepted; a text lookup
      // whose view is not a TextView fails with ClassCastException.
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.item_text;
      // Checked last: if item_des and item_divider are present but this view is not, the exception
      // names item_text.
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so another root type throws
      // ClassCastException.
      return new DialogItemReportBinding((LinearLayout) rootView, itemDes, itemDivider, itemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
