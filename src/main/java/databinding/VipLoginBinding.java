/*
 * Bundles the VIP login screen's views as final fields fixed by the constructor: two text fields,
 * two icons, the login text and two dividers. The activity uses those fields directly. getRoot
 * returns the ConstraintLayout at the top of the layout. Every field and parameter is marked
 * @NonNull, telling callers and lint that each view must exist when the binding is built.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for the activity_vip_login layout; VipLoginActivity looks its views up and builds it. */
public final class VipLoginBinding implements ViewBinding {
  /**
   * The root stays private and is read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVipLoginPassword;

  @NonNull
  public final EditText etVipLoginUsername;

  @NonNull
  public final ImageView ivVipLoginBack;

  @NonNull
  public final ImageView ivVipLoginUsernameClear;

  @NonNull
  public final TextView tvVipLoginLogin;

  /**
   * Typed as plain View, so only View's members are reachable without a cast.
   */
  @NonNull
  public final View viewVipLoginDividerFirst;

  @NonNull
  public final View viewVipLoginDividerSecond;

  public VipLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etVipLoginPassword,
      @NonNull EditText etVipLoginUsername, @NonNull ImageView ivVipLoginBack,
      @NonNull ImageView ivVipLoginUsernameClear, @NonNull TextView tvVipLoginLogin,
      @NonNull View viewVipLoginDividerFirst, @NonNull View viewVipLoginDividerSecond) {
    this.rootView = rootView;
    this.etVipLoginPassword = etVipLoginPassword;
    this.etVipLoginUsername = etVipLoginUsername;
    this.ivVipLoginBack = ivVipLoginBack;
    this.ivVipLoginUsernameClear = ivVipLoginUsernameClear;
    this.tvVipLoginLogin = tvVipLoginLogin;
    this.viewVipLoginDividerFirst = viewVipLoginDividerFirst;
    this.viewVipLoginDividerSecond = viewVipLoginDividerSecond;
  }

  /**
   * Returns ConstraintLayout, a covariant override of ViewBinding's method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
