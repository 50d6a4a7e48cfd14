/*
 * Holds typed, final references to seven views found under a LinearLayout root, among them a
 * RecyclerView, a ProgressBar and a SmartRefreshLayout. Inflate builds the tree from its layout
 * resource and passes it to bind. Bind looks up each id in a fixed order and either constructs the
 * binding or throws, naming the first id it could not find.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.comment.PostCommentView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vv51.mvbox.selfview.station.StationLayout;

import com.vv51.mvbox.R;

public final class FragmentSystemCommentsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot as a LinearLayout. Bind casts the given view to that type, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PostCommentView rlPostComment;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout sfLayout;

  @NonNull
  public final StationLayout slLayout;

  private FragmentSystemCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LinearLayout llContent,
      @NonNull ProgressBar pbLoading, @NonNull PostCommentView rlPostComment,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout sfLayout,
      @NonNull StationLayout slLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llContent = llContent;
    this.pbLoading = pbLoading;
    this.rlPostComment = rlPostComment;
    this.rv = rv;
    this.sfLayout = sfLayout;
    this.slLayout = slLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSystemCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only lends layout parameters, because inflation always uses attachToRoot false.
   * Attaching happens afterwards through addView when attachToParent is true, which then requires
   * a non-null parent.
   */
  @NonNull
  public static FragmentSystemCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_system_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSystemCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out, skipping the return, and the code below reports the id assigned
    // last. Example: if rl_post_comment is absent, fl_container, ll_content and pb_loading are
    // found, id holds R.id.rl_post_comment at the break, and rv, sf_layout and sl_layout are never
    // looked up.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_post_comment;
      PostCommentView rlPostComment = ViewBindings.findChildViewById(rootView, id);
      if (rlPostComment == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.sf_layout;
      SmartRefreshLayout sfLayout = ViewBindings.findChildViewById(rootView, id);
      if (sfLayout == null) {
        break missingId;
      }

      id = R.id.sl_layout;
      StationLayout slLayout = ViewBindings.findChildViewById(rootView, id);
      if (slLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout depends on rootView's real type. The view arguments must match
      // the constructor's parameter order.
      return new FragmentSystemCommentsBinding((LinearLayout) rootView, flContainer, llContent,
          pbLoading, rlPostComment, rv, sfLayout, slLayout);
    }
    // Converts the failing id to its package:type/entry resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
