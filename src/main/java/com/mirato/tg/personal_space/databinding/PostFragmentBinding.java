/*
 * Binds the post_fragment layout, giving typed access to a CommonRefreshFooter, a RecyclerView and
 * a SmartRefreshLayout under a RelativeLayout root. Both inflate overloads pass the inflated root
 * to bind, which finds the three children in the order footerLayout, rv, srl and throws for the
 * first one missing.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.obleria.ui.smartrefresh.CommonRefreshFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PostFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonRefreshFooter footerLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private PostFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonRefreshFooter footerLayout, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is told not to attach, so
   * the root is added only once, by addView.
   */
  @NonNull
  public static PostFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Each lookup searches below the root's children, not only the direct children. The order
      // only decides which id a failure reports.
      id = R.id.footerLayout;
      CommonRefreshFooter footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // All three children are non-null here. The root is cast last, so a missing child is
      // reported before a root that is not a RelativeLayout.
      return new PostFragmentBinding((RelativeLayout) rootView, footerLayout, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
