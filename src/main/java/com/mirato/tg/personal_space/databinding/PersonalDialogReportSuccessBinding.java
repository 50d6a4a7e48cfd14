/*
 * Holds typed references into the personal_dialog_report_success layout: the BottomDialogLayout
 * root, a confirm TextView and a divider View. inflate creates the view tree and hands it to bind.
 * bind checks both children in a fixed order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.dialog.view.BottomDialogLayout;

public final class PersonalDialogReportSuccessBinding implements ViewBinding {
  @NonNull
  private final BottomDialogLayout rootView;

  @NonNull
  public final TextView dialogConfirm;

  /**
   * Typed as a plain View, so callers get no widget-specific methods on the divider without a
   * cast.
   */
  @NonNull
  public final View itemDivider;

  private PersonalDialogReportSuccessBinding(@NonNull BottomDialogLayout rootView,
      @NonNull TextView dialogConfirm, @NonNull View itemDivider) {
    this.rootView = rootView;
    this.dialogConfirm = dialogConfirm;
    this.itemDivider = itemDivider;
  }

  @Override
  @NonNull
  public BottomDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDialogReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDialogReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Attaching is done in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.personal_dialog_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDialogReportSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      // Reached only after dialog_confirm was found. If item_divider is absent, id now holds it
      // and the error reports item_divider.
      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      return new PersonalDialogReportSuccessBinding((BottomDialogLayout) rootView, dialogConfirm,
          itemDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
