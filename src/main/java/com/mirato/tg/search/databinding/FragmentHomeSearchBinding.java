/*
 * Binds the search screen layout: a back icon, a spacer view, a tab bar, a search text view and a
 * pager. inflate creates the tree and delegates to bind. bind resolves the five children in a
 * fixed order and throws on the first one that is absent, naming it by resource name. Once built,
 * the instance exposes each child through a non-null public field and the LinearLayout root
 * through getRoot.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPagerBugFix;

import com.vv51.mvbox.customview.TabLayout;

import com.vv51.mvbox.R;

public final class FragmentHomeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIv;

  /**
   * Typed as plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TabLayout tbSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPagerBugFix vpSearch;

  private FragmentHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIv,
      @NonNull View space, @NonNull TabLayout tbSearch, @NonNull TextView tvSearch,
      @NonNull ViewPagerBugFix vpSearch) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.space = space;
    this.tbSearch = tbSearch;
    this.tvSearch = tvSearch;
    this.vpSearch = vpSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching is done once, by addView, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    // Records the current lookup's id so the exception can report which view was missing.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several views are missing: here the back
      // icon is checked first, then this spacer.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tb_search;
      TabLayout tbSearch = ViewBindings.findChildViewById(rootView, id);
      if (tbSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_search;
      ViewPagerBugFix vpSearch = ViewBindings.findChildViewById(rootView, id);
      if (vpSearch == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentHomeSearchBinding((LinearLayout) rootView, backIv, space, tbSearch,
          tvSearch, vpSearch);
    }
    // Only reachable through a break, so id is the first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
