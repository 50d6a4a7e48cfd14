/*
 * Binds a FrameLayout edit screen with a TitleBar, an EditText, a clear icon and three text views.
 * inflate creates the tree and delegates to bind. bind resolves all six children by id in a fixed
 * order and throws NullPointerException naming the first missing one, so a returned binding has
 * every field non-null. The fields are final and refer to views inside the same tree that getRoot
 * returns.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;

/**
 * The constructor is private, so only inflate and bind produce instances.
 */
public final class FragmentEditFieldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clearIv;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView maxCountTv;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final TextView signTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentEditFieldBinding(@NonNull FrameLayout rootView, @NonNull ImageView clearIv,
      @NonNull EditText contentEt, @NonNull TextView maxCountTv, @NonNull TextView nameTitleTv,
      @NonNull TextView signTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clearIv = clearIv;
    this.contentEt = contentEt;
    this.maxCountTv = maxCountTv;
    this.nameTitleTv = nameTitleTv;
    this.signTv = signTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so passing true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditFieldBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Six lookups run in order. For example, with clear_iv, content_et and max_count_tv found but
    // name_title_tv absent, id holds name_title_tv. sign_tv and title_bar are then never searched,
    // and the message names name_title_tv.
    missingId: {
      id = R.id.clear_iv;
      ImageView clearIv = ViewBindings.findChildViewById(rootView, id);
      if (clearIv == null) {
        break missingId;
      }

      id = R.id.content_et;
      // If the view with content_et is not an EditText, this assignment throws ClassCastException
      // rather than reaching the missing-view path.
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.max_count_tv;
      TextView maxCountTv = ViewBindings.findChildViewById(rootView, id);
      if (maxCountTv == null) {
        break missingId;
      }

      id = R.id.name_title_tv;
      TextView nameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleTv == null) {
        break missingId;
      }

      id = R.id.sign_tv;
      TextView signTv = ViewBindings.findChildViewById(rootView, id);
      if (signTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentEditFieldBinding((FrameLayout) rootView, clearIv, contentEt, maxCountTv,
          nameTitleTv, signTv, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
