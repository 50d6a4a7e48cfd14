/*
 * Binds view_older_tip_card by inflating its views into a caller's parent and using that parent as
 * the root. inflate therefore needs a non-null parent and binds the parent itself, so getRoot
 * returns that parent. bind looks up four child views by id in a fixed order and throws naming the
 * first one absent.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ViewOlderTipCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvOlder;

  @NonNull
  public final TextView tvTip;

  private ViewOlderTipCardBinding(@NonNull View rootView, @NonNull ImageView ivFinish,
      @NonNull TextView tvComplete, @NonNull TextView tvOlder, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivFinish = ivFinish;
    this.tvComplete = tvComplete;
    this.tvOlder = tvOlder;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOlderTipCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the inflater or bind is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches, so the new views become parent's
    // children. The view it returns is not kept.
    inflater.inflate(R.layout.view_older_tip_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOlderTipCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being tried at each step (iv_finish, tv_complete, tv_older, tv_tip), so a
    // break reports exactly the one not found.
    missingId: {
      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_older;
      TextView tvOlder = ViewBindings.findChildViewById(rootView, id);
      if (tvOlder == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View or ViewGroup can serve as the root.
      return new ViewOlderTipCardBinding(rootView, ivFinish, tvComplete, tvOlder, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
