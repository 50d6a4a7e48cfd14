/*
 * Gives the subscription drawer's ten views as typed fields, found by id in the order of IDS. bind
 * is the only way to get a binding: it looks up each id, throws at the first one missing, and then
 * passes the filled array to the constructor, which casts each slot to its field's type.
 */
package xb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valviza.unblock.free.accelerator.top.R;

/**
 * Binding of fragment_subscribe_main_navigation: the user row (name, id, copy), the sign-in row,
 * the subscribe button, the drawer's menu and the sign-out rows.
 */
public final class SubscribeNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubscribeDrawerUserInfo;

  @NonNull
  public final TextView tvSubscribeUseName;

  @NonNull
  public final TextView tvSubscribeUseId;

  @NonNull
  public final TextView tvCopyUserId;

  @NonNull
  public final LinearLayout llSubscribeDrawerLogin;

  @NonNull
  public final TextView tvDrawerUserLogin;

  @NonNull
  public final TextView tvGetSubscribe;

  @NonNull
  public final RecyclerView rvDrawerMenu;

  @NonNull
  public final TextView tvDrawerLogout;

  @NonNull
  public final RelativeLayout rlLogout;

  /**
   * views must come from bind: slot i holds the view for IDS[i], so reordering IDS without
   * changing these indexes would cast a view to the wrong type.
   */
  private SubscribeNavigationBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.llSubscribeDrawerUserInfo = (LinearLayout) views[0];
    this.tvSubscribeUseName = (TextView) views[1];
    this.tvSubscribeUseId = (TextView) views[2];
    this.tvCopyUserId = (TextView) views[3];
    this.llSubscribeDrawerLogin = (LinearLayout) views[4];
    this.tvDrawerUserLogin = (TextView) views[5];
    this.tvGetSubscribe = (TextView) views[6];
    this.rvDrawerMenu = (RecyclerView) views[7];
    this.tvDrawerLogout = (TextView) views[8];
    this.rlLogout = (RelativeLayout) views[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The order here fixes both the lookup order and each view's slot in the array passed to the
   * constructor.
   */
  private static final int[] IDS = {
      R.id.ll_subscribe_drawer_user_info, R.id.tv_subscribe_use_name, R.id.tv_subscribe_use_id,
      R.id.tv_copy_user_id, R.id.ll_subscribe_drawer_login, R.id.tv_drawer_user_login,
      R.id.tv_get_subscribe, R.id.rv_drawer_menu, R.id.tv_drawer_logout, R.id.rl_logout};

  @NonNull
  public static SubscribeNavigationBinding bind(@NonNull View rootView) {
    View[] views = new View[IDS.length];
    for (int i = 0; i < IDS.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, IDS[i]);
      // Stops at the first absent view: with tv_copy_user_id missing, the loop ends at i = 3 and
      // the later ids are not searched.
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(IDS[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // rootView must be the layout's LinearLayout root for this cast to succeed.
    return new SubscribeNavigationBinding((LinearLayout) rootView, views);
  }
}
