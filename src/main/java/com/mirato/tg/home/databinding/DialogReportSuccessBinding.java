/*
 * Wraps the report-success dialog layout so callers reach its confirm TextView and divider View
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind resolves each child once and throws if any is absent, and the
 * layout root must be a BottomDialogLayout.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.dialog.view.BottomDialogLayout;

import com.vv51.mvbox.R;

public final class DialogReportSuccessBinding implements ViewBinding {
  @NonNull
  private final BottomDialogLayout rootView;

  @NonNull
  public final TextView dialogConfirm;

  @NonNull
  public final View itemDivider;

  /**
   * Only bind calls this, after every child has been found, so no field is ever null.
   */
  private DialogReportSuccessBinding(@NonNull BottomDialogLayout rootView,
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
  public static DialogReportSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. If true were
    // passed, inflate would return the parent instead of the layout root that bind needs;
    // attaching happens below instead.
    View root = inflater.inflate(R.layout.dialog_report_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dialog_confirm;
      TextView dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a BottomDialogLayout.
      return new DialogReportSuccessBinding((BottomDialogLayout) rootView, dialogConfirm,
          itemDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
