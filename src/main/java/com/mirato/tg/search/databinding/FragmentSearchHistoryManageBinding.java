/*
 * Binds the search-history management layout: a title bar, a history recycler and an empty-state
 * frame, under a LinearLayout root. inflate builds the tree and passes the root to bind. bind
 * looks up the three children in a fixed order, builds the instance only when all exist, and
 * otherwise throws naming the first missing one.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

public final class FragmentSearchHistoryManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentSearchHistoryManageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout emptyView, @NonNull RecyclerView historyRv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.historyRv = historyRv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHistoryManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHistoryManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params. addView
    // attaches it once and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_history_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHistoryManageBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.history_rv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentSearchHistoryManageBinding((LinearLayout) rootView, emptyView, historyRv,
          titleBar);
    }
    // Only a break lands here, so id is always the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
