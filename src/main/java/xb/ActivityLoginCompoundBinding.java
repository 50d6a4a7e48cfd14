/*
 * Gives the login form's views as typed fields after looking each one up by id. inflate builds the
 * layout from XML and passes its root to bind. bind finds the action bar include, both text
 * fields, the password clear icon and the two text buttons, and builds the binding only once every
 * one is found. A missing view makes bind throw with that view's id, so a holder of an instance
 * can use every field without null checks.
 */
package xb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.databinding.ActionbarLayoutBinding;
import com.vv51.mvbox.R;

/** View binding for the activity_login_compound layout (the login, sign-up and switch-account form). */
public final class ActivityLoginCompoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivLoginPwdClear;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvRegisterAccountBtn;

  /**
   * Only bind calls this, after all six lookups have succeeded, which is why each field can be
   * final and non-null.
   */
  private ActivityLoginCompoundBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout, @NonNull EditText etPwd,
      @NonNull EditText etUsername, @NonNull ImageView ivLoginPwdClear,
      @NonNull TextView tvLoginBtn, @NonNull TextView tvRegisterAccountBtn) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.ivLoginPwdClear = ivLoginPwdClear;
    this.tvLoginBtn = tvLoginBtn;
    this.tvRegisterAccountBtn = tvRegisterAccountBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, even when asked to, so parent only supplies layout
    // params; attaching is done by hand below, and bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_login_compound, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCompoundBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first, so a failed lookup breaks out of this block to the
    // throw below, which names the id stored last.
    missingId: {
      id = R.id.actionbar_layout;
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // The action bar is an included layout, so its view is wrapped in its own binding instead of
      // being kept as a plain View.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_login_pwd_clear;
      ImageView ivLoginPwdClear = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginPwdClear == null) {
        break missingId;
      }

      id = R.id.tv_login_btn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tv_register_account_btn;
      TextView tvRegisterAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterAccountBtn == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; a root of any other type fails this cast.
      return new ActivityLoginCompoundBinding((LinearLayout) rootView, binding_actionbarLayout, etPwd,
          etUsername, ivLoginPwdClear, tvLoginBtn, tvRegisterAccountBtn);
    }
    // getResourceName gives the full name, of the form package:id/et_username when the username
    // field is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
