/*
 * Holds typed references to the navigation drawer's views: the sign-in row with its user id,
 * sign-in and sign-out texts, and the menu list. inflate creates the layout and hands its root to
 * bind. bind looks up the five views in order and throws at the first missing one, naming its
 * resource. Only when all five are found is the binding built, so its fields are never null.
 */
package xb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.R;

/** Binding of fragment_main_navigation: the VIP sign-in row (user id, sign in, sign out) and the drawer's menu. */
public final class FragmentMainNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDrawerLogin;

  @NonNull
  public final TextView tvDrawerUserId;

  @NonNull
  public final TextView tvDrawerLogin;

  @NonNull
  public final TextView tvDrawerLogout;

  @NonNull
  public final RecyclerView rvDrawerMenu;

  /**
   * Reached only from bind, after every lookup has returned a view.
   */
  private FragmentMainNavigationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDrawerLogin,
      @NonNull TextView tvDrawerUserId, @NonNull TextView tvDrawerLogin, @NonNull TextView tvDrawerLogout,
      @NonNull RecyclerView rvDrawerMenu) {
    this.rootView = rootView;
    this.llDrawerLogin = llDrawerLogin;
    this.tvDrawerUserId = tvDrawerUserId;
    this.tvDrawerLogin = tvDrawerLogin;
    this.tvDrawerLogout = tvDrawerLogout;
    this.rvDrawerMenu = rvDrawerMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the root; use the three-argument
    // form to have a parent's params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // attaching, when asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one sets id first, so a break lands at the throw with
    // the missing view's id. For example, if only tv_drawer_logout is absent, the throw names it
    // and the menu list is never searched.
    missingId: {
      id = R.id.ll_drawer_login;
      LinearLayout llDrawerLogin = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerLogin == null) {
        break missingId;
      }
      id = R.id.tv_drawer_user_id;
      TextView tvDrawerUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerUserId == null) {
        break missingId;
      }
      id = R.id.tv_drawer_login;
      TextView tvDrawerLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerLogin == null) {
        break missingId;
      }
      id = R.id.tv_drawer_logout;
      TextView tvDrawerLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerLogout == null) {
        break missingId;
      }
      id = R.id.rv_drawer_menu;
      RecyclerView rvDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerMenu == null) {
        break missingId;
      }
      // The root view must be the layout's LinearLayout; a root of any other type makes this cast
      // fail.
      return new FragmentMainNavigationBinding((LinearLayout) rootView, llDrawerLogin, tvDrawerUserId,
          tvDrawerLogin, tvDrawerLogout, rvDrawerMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
