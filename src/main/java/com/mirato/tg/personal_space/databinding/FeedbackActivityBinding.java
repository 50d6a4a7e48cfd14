/*
 * Binds a LinearLayout screen with a TitleBar, an EditText and two text views. An instance comes
 * either from inflate, which creates the tree and calls bind, or from bind called directly on an
 * existing root. bind resolves the four children in a fixed order and throws NullPointerException
 * naming the first absent one, so any returned instance has all fields set.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;

/**
 * All public fields are final and set once in the private constructor. They keep referring to the
 * same views for the binding's lifetime.
 */
public final class FeedbackActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText et;

  @NonNull
  public final TextView telegramFeedbackGroupTv;

  @NonNull
  public final TextView telegramFeedbackLogUploadTv;

  @NonNull
  public final TitleBar titleBar;

  private FeedbackActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText et,
      @NonNull TextView telegramFeedbackGroupTv, @NonNull TextView telegramFeedbackLogUploadTv,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.et = et;
    this.telegramFeedbackGroupTv = telegramFeedbackGroupTv;
    this.telegramFeedbackLogUploadTv = telegramFeedbackLogUploadTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false for the inflater and honoured by addView afterwards.
    // Passing true with a null parent therefore throws NullPointerException.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // et is resolved first. If it is missing, none of the later ids is searched and the
      // exception names et.
      id = R.id.et;
      EditText et = ViewBindings.findChildViewById(rootView, id);
      if (et == null) {
        break missingId;
      }

      id = R.id.telegram_feedback_group_tv;
      TextView telegramFeedbackGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (telegramFeedbackGroupTv == null) {
        break missingId;
      }

      id = R.id.telegram_feedback_log_upload_tv;
      TextView telegramFeedbackLogUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (telegramFeedbackLogUploadTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // If the view with title_bar is not a TitleBar, the assignment throws ClassCastException
      // rather than taking the missing-view path.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FeedbackActivityBinding((LinearLayout) rootView, et, telegramFeedbackGroupTv,
          telegramFeedbackLogUploadTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
