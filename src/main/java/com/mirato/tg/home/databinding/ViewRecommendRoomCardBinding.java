/*
 * Binds a card layout holding an image, a text and a RecyclerView under a ConstraintLayout root.
 * The inflate methods build the view tree from the layout resource and pass its root to bind. bind
 * finds each required child by id and returns one object holding them all, or throws if any child
 * is missing. The root must be a ConstraintLayout, because bind casts it without checking.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ViewRecommendRoomCardBinding implements ViewBinding {
  /**
   * This is the inflated or passed-in root, and getRoot returns this same instance for callers to
   * place in their hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moreRecommendRoomIv;

  @NonNull
  public final TextView moreRecommendRoomTv;

  @NonNull
  public final RecyclerView recommendRoomRv;

  private ViewRecommendRoomCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreRecommendRoomIv, @NonNull TextView moreRecommendRoomTv,
      @NonNull RecyclerView recommendRoomRv) {
    this.rootView = rootView;
    this.moreRecommendRoomIv = moreRecommendRoomIv;
    this.moreRecommendRoomTv = moreRecommendRoomTv;
    this.recommendRoomRv = recommendRoomRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecommendRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Because no parent is given, the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecommendRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params and leaves attaching to
    // the next step. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_recommend_room_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecommendRoomCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing child. For example, a layout
      // lacking only the RecyclerView passes the first two checks and reports recommend_room_rv.
      id = R.id.more_recommend_room_iv;
      ImageView moreRecommendRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (moreRecommendRoomIv == null) {
        break missingId;
      }

      id = R.id.more_recommend_room_tv;
      TextView moreRecommendRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (moreRecommendRoomTv == null) {
        break missingId;
      }

      id = R.id.recommend_room_rv;
      RecyclerView recommendRoomRv = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomRv == null) {
        break missingId;
      }

      return new ViewRecommendRoomCardBinding((ConstraintLayout) rootView, moreRecommendRoomIv,
          moreRecommendRoomTv, recommendRoomRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
