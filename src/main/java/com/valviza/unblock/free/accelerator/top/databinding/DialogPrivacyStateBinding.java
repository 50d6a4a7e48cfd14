/*
 * Wraps the dialog_privacy_state layout: a FrameLayout root holding an AutoSplitTextView, a
 * LinearLayout, a NestedScrollView, an ImageView and a TextView. The inflate overloads create the
 * view tree and pass it to bind, and bind also accepts an existing tree. bind looks up the five
 * children by id in order and returns the holder only if all of them exist. Otherwise it throws
 * with the resource name of the first child that is missing.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.customview.AutoSplitTextView;

import com.vv51.mvbox.R;

public final class DialogPrivacyStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's own AutoSplitTextView, so the view with this id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AutoSplitTextView astContent;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Declared and looked up as an ImageView; a view with this id of another class fails with
   * ClassCastException on assignment in bind.
   */
  @NonNull
  public final ImageView tvPrivacyReject;

  @NonNull
  public final TextView tvPrivacyState;

  private DialogPrivacyStateBinding(@NonNull FrameLayout rootView,
      @NonNull AutoSplitTextView astContent, @NonNull LinearLayout llContainer,
      @NonNull NestedScrollView scrollView, @NonNull ImageView tvPrivacyReject,
      @NonNull TextView tvPrivacyState) {
    this.rootView = rootView;
    this.astContent = astContent;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.tvPrivacyReject = tvPrivacyReject;
    this.tvPrivacyState = tvPrivacyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately false at this call, so the inflater never attaches; parent,
    // if present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_privacy_state, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so on a break id names exactly the child that came back
    // null.
    missingId: {
      id = R.id.ast_content;
      AutoSplitTextView astContent = ViewBindings.findChildViewById(rootView, id);
      if (astContent == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The scroll view is fetched as its own field, separate from the content views it may
      // contain.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_privacy_reject;
      ImageView tvPrivacyReject = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyReject == null) {
        break missingId;
      }

      id = R.id.tv_privacy_state;
      TextView tvPrivacyState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyState == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to FrameLayout only at this
      // point.
      return new DialogPrivacyStateBinding((FrameLayout) rootView, astContent, llContainer,
          scrollView, tvPrivacyReject, tvPrivacyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the resource name of the first missing view, not the
    // numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
