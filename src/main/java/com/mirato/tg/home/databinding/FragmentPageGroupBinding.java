/*
 * Binds the page-group layout, exposing its ConstraintLayout root and five typed children: a
 * CommonRefreshFooter, a CommonRefreshHeader, a PageGroupRefreshLayout, a TitleBar and a
 * VerticalViewPager. inflate builds the tree and passes it to bind. bind fetches each child once
 * by id, and the binding keeps those references, so callers reuse the fields rather than searching
 * the tree again. A missing child or a wrong root type stops construction with an exception.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obleria.ui.smartrefresh.CommonRefreshFooter;
import com.obleria.ui.smartrefresh.CommonRefreshHeader;
import com.mirato.tg.home.page.PageGroupRefreshLayout;
import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.mvbox.feedpage.verticalpage.VerticalViewPager;

import com.vv51.mvbox.R;

public final class FragmentPageGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonRefreshFooter footerLayout;

  @NonNull
  public final CommonRefreshHeader headerLayout;

  @NonNull
  public final PageGroupRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VerticalViewPager verticalVp;

  /**
   * Fields are final and assigned once here from bind's results, so they never change or become
   * null afterwards.
   */
  private FragmentPageGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonRefreshFooter footerLayout, @NonNull CommonRefreshHeader headerLayout,
      @NonNull PageGroupRefreshLayout refreshLayout, @NonNull TitleBar titleBar,
      @NonNull VerticalViewPager verticalVp) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.verticalVp = verticalVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; the addView below
    // attaches it when requested.
    View root = inflater.inflate(R.layout.fragment_page_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids footerLayout, headerLayout, refreshLayout, title_bar and verticalVp are looked up
      // in this order. For example, with title_bar absent, the three earlier lookups succeed and
      // the error names title_bar.
      id = R.id.footerLayout;
      CommonRefreshFooter footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      CommonRefreshHeader headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The refreshLayout id must resolve to a PageGroupRefreshLayout here. A view of another
      // class with that id throws ClassCastException at this assignment.
      PageGroupRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.verticalVp;
      VerticalViewPager verticalVp = ViewBindings.findChildViewById(rootView, id);
      if (verticalVp == null) {
        break missingId;
      }

      return new FragmentPageGroupBinding((ConstraintLayout) rootView, footerLayout, headerLayout,
          refreshLayout, titleBar, verticalVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
