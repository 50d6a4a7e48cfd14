/*
 * Holds direct references to the views of the history-list layout: a recycler, a header row and
 * two text views. Both inflate methods build the layout and pass its root to bind. bind looks up
 * each required child by id and builds the instance only if all are found. The constructor is
 * private and called only from bind, so every public field of an instance is non-null.
 */
package com.mirato.tg.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class FragmentHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final RelativeLayout recentLayout;

  @NonNull
  public final TextView recentTv;

  @NonNull
  public final TextView seeAllTv;

  private FragmentHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView historyRv, @NonNull RelativeLayout recentLayout,
      @NonNull TextView recentTv, @NonNull TextView seeAllTv) {
    this.rootView = rootView;
    this.historyRv = historyRv;
    this.recentLayout = recentLayout;
    this.recentTv = recentTv;
    this.seeAllTv = seeAllTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attaching is left
    // to addView below, so the root joins the parent at most once. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryListBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first required view that
    // was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. If several views are absent, only the first in this order
      // is reported.
      id = R.id.history_rv;
      RecyclerView historyRv = ViewBindings.findChildViewById(rootView, id);
      if (historyRv == null) {
        break missingId;
      }

      id = R.id.recent_layout;
      RelativeLayout recentLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentLayout == null) {
        break missingId;
      }

      id = R.id.recent_tv;
      TextView recentTv = ViewBindings.findChildViewById(rootView, id);
      if (recentTv == null) {
        break missingId;
      }

      id = R.id.seeAllTv;
      TextView seeAllTv = ViewBindings.findChildViewById(rootView, id);
      if (seeAllTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentHistoryListBinding((LinearLayout) rootView, historyRv, recentLayout,
          recentTv, seeAllTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // so the message reads as a layout name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
