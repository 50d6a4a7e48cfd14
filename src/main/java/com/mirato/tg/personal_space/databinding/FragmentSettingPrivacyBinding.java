/*
 * Binds the fragment_setting_privacy layout's root LinearLayout together with the block account
 * row, its text view and the title bar. inflate creates the view tree and hands it to bind. bind
 * looks up each required child under the root in a fixed order and either builds the binding or
 * throws, naming the first absent id.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;

public final class FragmentSettingPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockAccountLl;

  @NonNull
  public final TextView blockTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentSettingPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockAccountLl, @NonNull TextView blockTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.blockAccountLl = blockAccountLl;
    this.blockTv = blockTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The view is built with no parent, so nothing
    // supplies layout parameters for the root, and it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPrivacyBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its id.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it still names the view that was
      // missing. For example, if block_account_ll is found but block_tv is not, id holds
      // R.id.block_tv and the message ends with its full resource name, of the form
      // package:id/block_tv.
      id = R.id.block_account_ll;
      LinearLayout blockAccountLl = ViewBindings.findChildViewById(rootView, id);
      if (blockAccountLl == null) {
        break missingId;
      }

      id = R.id.block_tv;
      TextView blockTv = ViewBindings.findChildViewById(rootView, id);
      if (blockTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another view type fails
      // here with a ClassCastException, after all child lookups have succeeded.
      return new FragmentSettingPrivacyBinding((LinearLayout) rootView, blockAccountLl, blockTv,
          titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
