/*
 * Binds a LinearLayout page that holds a TitleBar, a TabLayout and an RtlViewPager. inflate builds
 * the tree and passes it to bind. bind finds the three children in order (tab layout, title bar,
 * view pager) and throws NullPointerException naming the first absent one.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.google.android.material.tabs.TabLayout;
import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.base.ui.viewpager.rtl.RtlViewPager;

public final class FollowlistMainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RtlViewPager viewPager;

  private FollowlistMainPageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TitleBar titleBar, @NonNull RtlViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowlistMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowlistMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens after inflation, so passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.followlist_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowlistMainPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Example: if tab_layout is present but title_bar is absent, id holds title_bar when the block
    // breaks. view_pager is never searched, and the message names title_bar.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // If the view found under view_pager is not an RtlViewPager, this assignment throws
      // ClassCastException instead of reaching the missing-view message.
      RtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FollowlistMainPageBinding((LinearLayout) rootView, tabLayout, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
