/*
 * Binds the account page's layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind finds each required child by id and wraps the nested action bar in its own
 * binding. It builds the object only when all thirteen children are found; the first one missing
 * stops it with an exception that names that id's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.databinding.ActionbarLayoutBinding;

/** View binding for the activity_user layout (the accelerator's account page). */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * The inflated layout's root; every field below is a view found beneath it by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding for the nested action bar rather than a raw view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  @NonNull
  public final ImageView ivLoginPwdClear;

  @NonNull
  public final ImageView ivSetPwd;

  @NonNull
  public final ImageView ivSetUsername;

  @NonNull
  public final LinearLayout llSubscribe;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final TextView tvAccountSubscribe;

  @NonNull
  public final TextView tvCopyUserId;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSubscribeDate;

  @NonNull
  public final TextView tvSubscribeHint;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvUsername;

  private ActivityUserBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout,
      @NonNull ImageView ivLoginPwdClear,
      @NonNull ImageView ivSetPwd,
      @NonNull ImageView ivSetUsername,
      @NonNull LinearLayout llSubscribe,
      @NonNull RecyclerView rvDeviceList,
      @NonNull TextView tvAccountSubscribe,
      @NonNull TextView tvCopyUserId,
      @NonNull TextView tvPwd,
      @NonNull TextView tvSubscribeDate,
      @NonNull TextView tvSubscribeHint,
      @NonNull TextView tvUserid,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.ivLoginPwdClear = ivLoginPwdClear;
    this.ivSetPwd = ivSetPwd;
    this.ivSetUsername = ivSetUsername;
    this.llSubscribe = llSubscribe;
    this.rvDeviceList = rvDeviceList;
    this.tvAccountSubscribe = tvAccountSubscribe;
    this.tvCopyUserId = tvCopyUserId;
    this.tvPwd = tvPwd;
    this.tvSubscribeDate = tvSubscribeDate;
    this.tvSubscribeHint = tvSubscribeHint;
    this.tvUserid = tvUserid;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false and then added by hand. That way root stays the
    // layout's own root rather than the parent, and bind can cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Labelled block: any break leaves it and falls through to the error below. Only a complete
    // run of lookups returns from inside it.
    missingId: {
      id = R.id.actionbar_layout;
      // findChildViewById returns null when no view under the root has this id.
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // The action bar's own views are bound by ActionbarLayoutBinding.bind.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      // Every lookup below follows the same order: set id first, then find the view and break on
      // null, so the error names this id.
      id = R.id.iv_login_pwd_clear;
      ImageView ivLoginPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPwdClear == null) {
        break missingId;
      }

      id = R.id.iv_set_pwd;
      ImageView ivSetPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPwd == null) {
        break missingId;
      }

      id = R.id.iv_set_username;
      ImageView ivSetUsername = ViewBindings.findChildViewById(rootView, id);
      if (ivSetUsername == null) {
        break missingId;
      }

      id = R.id.ll_subscribe;
      LinearLayout llSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribe == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.tv_account_subscribe;
      TextView tvAccountSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_copy_user_id;
      TextView tvCopyUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyUserId == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_date;
      TextView tvSubscribeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDate == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_hint;
      TextView tvSubscribeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeHint == null) {
        break missingId;
      }

      id = R.id.tv_userid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityUserBinding((LinearLayout) rootView, binding_actionbarLayout, ivLoginPwdClear, ivSetPwd, ivSetUsername, llSubscribe, rvDeviceList, tvAccountSubscribe, tvCopyUserId, tvPwd, tvSubscribeDate, tvSubscribeHint, tvUserid, tvUsername);
    }
    // getResourceName gives the full name in the form package:id/name; for example, a missing
    // tv_username ends in id/tv_username.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so a caller never receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
