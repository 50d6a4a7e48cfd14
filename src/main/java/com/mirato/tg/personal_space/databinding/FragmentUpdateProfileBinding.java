/*
 * Gives typed access to the fragment_update_profile layout. It holds the title bar, the avatar
 * image and its edit label, name and bio rows (each with a title and a value text), and a
 * RelativeLayout held as loadingPb. inflate creates the tree and calls bind. bind resolves the
 * eight children in alphabetical field order and either returns a binding holding them all or
 * throws, naming the first missing id.
 */
package com.mirato.tg.personal_space.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.imageloader.ImageContentView;

public final class FragmentUpdateProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bioTitleTv;

  @NonNull
  public final TextView bioTv;

  @NonNull
  public final TextView editAvatarTv;

  @NonNull
  public final ImageContentView imageIv;

  /**
   * Typed as RelativeLayout, so the view with id loading_pb must be a RelativeLayout or a
   * subclass. The result of the generic lookup is cast at assignment, and a different type fails
   * with a ClassCastException inside bind.
   */
  @NonNull
  public final RelativeLayout loadingPb;

  @NonNull
  public final TextView nameTitleTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TitleBar titleBar;

  private FragmentUpdateProfileBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bioTitleTv, @NonNull TextView bioTv, @NonNull TextView editAvatarTv,
      @NonNull ImageContentView imageIv, @NonNull RelativeLayout loadingPb,
      @NonNull TextView nameTitleTv, @NonNull TextView nameTv, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bioTitleTv = bioTitleTv;
    this.bioTv = bioTv;
    this.editAvatarTv = editAvatarTv;
    this.imageIv = imageIv;
    this.loadingPb = loadingPb;
    this.nameTitleTv = nameTitleTv;
    this.nameTv = nameTv;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. Attaching, when requested, is done by addView on the next
    // lines, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_update_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateProfileBinding bind(@NonNull View rootView) {
    // The first required view that cannot be found is reported by its id.
    int id;
    // The labeled block lets each failed lookup leave with a single break while successful ones
    // fall through. The statements after the block run only on failure, because the success path
    // returns from inside it.
    missingId: {
      id = R.id.bio_title_tv;
      TextView bioTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTitleTv == null) {
        break missingId;
      }

      id = R.id.bio_tv;
      TextView bioTv = ViewBindings.findChildViewById(rootView, id);
      if (bioTv == null) {
        break missingId;
      }

      id = R.id.edit_avatar_tv;
      TextView editAvatarTv = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageContentView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      RelativeLayout loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.name_title_tv;
      TextView nameTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTitleTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what lets every field be
      // non-null.
      return new FragmentUpdateProfileBinding((FrameLayout) rootView, bioTitleTv, bioTv,
          editAvatarTv, imageIv, loadingPb, nameTitleTv, nameTv, titleBar);
    }
    // For example, with title_bar absent but the other seven present, id is R.id.title_bar here.
    // The message then reads "Missing required view with ID: " followed by its
    // package:id/title_bar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
