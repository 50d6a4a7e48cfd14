/*
 * Wraps the your_activity_comment_activity layout, whose root is a LinearLayout. inflate builds
 * the tree and passes it to bind. bind checks the error container, the list, the refresh layout
 * and the title bar in that order and stops at the first that is missing. The same root view is
 * stored twice, in the private rootView and in the public myCommentPostRootView.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.base.ui.titlebar.TitleBar;

public final class YourActivityCommentActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout myCommentPostErrorContainer;

  @NonNull
  public final RecyclerView myCommentPostListView;

  /**
   * Holds the same object as rootView, because bind takes it from the root itself rather than from
   * a lookup.
   */
  @NonNull
  public final LinearLayout myCommentPostRootView;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TitleBar titleBar;

  private YourActivityCommentActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout myCommentPostErrorContainer,
      @NonNull RecyclerView myCommentPostListView, @NonNull LinearLayout myCommentPostRootView,
      @NonNull SmartRefreshLayout srl, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.myCommentPostErrorContainer = myCommentPostErrorContainer;
    this.myCommentPostListView = myCommentPostListView;
    this.myCommentPostRootView = myCommentPostRootView;
    this.srl = srl;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourActivityCommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YourActivityCommentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, when requested, happens on the next
    // lines so that bind always receives the layout root.
    View root = inflater.inflate(R.layout.your_activity_comment_activity, parent, false);
    // Requesting attachment with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourActivityCommentActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and that id is what the
    // exception message reports.
    missingId: {
      id = R.id.my_comment_post_error_container;
      LinearLayout myCommentPostErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (myCommentPostErrorContainer == null) {
        break missingId;
      }

      id = R.id.my_comment_post_list_view;
      RecyclerView myCommentPostListView = ViewBindings.findChildViewById(rootView, id);
      if (myCommentPostListView == null) {
        break missingId;
      }

      // The root needs no lookup, so id is not updated here; a root that is not a LinearLayout
      // throws a ClassCastException before srl and titleBar are checked.
      LinearLayout myCommentPostRootView = (LinearLayout) rootView;

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both the private rootView and myCommentPostRootView receive the root, so getRoot and the
      // public field return one view.
      return new YourActivityCommentActivityBinding((LinearLayout) rootView,
          myCommentPostErrorContainer, myCommentPostListView, myCommentPostRootView, srl, titleBar);
    }
    // Example: if srl is absent, id holds R.id.srl and the message carries its resource name in
    // the form package:id/srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
