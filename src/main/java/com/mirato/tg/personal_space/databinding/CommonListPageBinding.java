/*
 * Binds the common_list_page layout, a RelativeLayout root containing a SmartRefreshLayout, a
 * RecyclerView, a CommonRefreshFooter and a ProgressBar. Both inflate overloads end in bind, which
 * looks up the four children by id. It builds the binding only when all are present, and otherwise
 * throws naming the first missing one.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.obleria.ui.smartrefresh.CommonRefreshFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommonListPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonRefreshFooter footerLayout;

  /**
   * Typed as ProgressBar, so bind throws ClassCastException if the view under loading_tv is of
   * another class.
   */
  @NonNull
  public final ProgressBar loadingTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private CommonListPageBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonRefreshFooter footerLayout, @NonNull ProgressBar loadingTv,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.loadingTv = loadingTv;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root and any parent only supplies
    // layout params. addView below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonListPageBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // id is reassigned before each of the four lookups, so after a break it holds the failing id.
    // For example, a layout lacking srl fails only after footerLayout, loading_tv and rv were
    // found, and the message names srl.
    missingId: {
      id = R.id.footerLayout;
      CommonRefreshFooter footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      ProgressBar loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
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

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CommonListPageBinding((RelativeLayout) rootView, footerLayout, loadingTv, rv, srl);
    }
    // The exception is a NullPointerException carrying the missing view's full resource name, so
    // the failure shows which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
