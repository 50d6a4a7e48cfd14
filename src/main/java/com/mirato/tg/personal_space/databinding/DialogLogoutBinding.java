/*
 * Binds a bottom dialog layout that holds two text views, cancel and confirm, under a
 * BottomDialogLayout root. The inflate overloads create the view tree and then delegate to bind.
 * bind resolves both children and throws, naming the first one that is absent.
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

public final class DialogLogoutBinding implements ViewBinding {
  @NonNull
  private final BottomDialogLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  private DialogLogoutBinding(@NonNull BottomDialogLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public BottomDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by addView below. Passing true
    // with a null parent therefore fails with NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // cancel is checked first, so if both views are missing only cancel is named in the exception.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // rootView must itself be a BottomDialogLayout, or this cast throws ClassCastException.
      return new DialogLogoutBinding((BottomDialogLayout) rootView, cancel, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
