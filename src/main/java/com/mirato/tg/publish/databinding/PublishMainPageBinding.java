/*
 * Wraps the publish_main_page layout in typed view references, either by inflating it or by
 * binding a tree that is already inflated. Both inflate overloads end in bind, which looks up
 * thirteen child views in a fixed order and only then calls the private constructor, so a binding
 * either holds all of them or is never created. The root must be a RelativeLayout, and getRoot
 * hands it back to be shown or added to a container.
 */
package com.mirato.tg.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;
import com.vv51.ins.ui.photoview.PhotoView;

import com.vv51.mvbox.R;

/**
 * Typed handles to the views of the R.layout.publish_main_page layout. Fields are set only
 * through bind, after every view was found, so none is null once an instance exists.
 */
public final class PublishMainPageBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, typed as the RelativeLayout that
   * bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionContainer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView listCateSelect;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final LinearLayout mediaList;

  @NonNull
  public final ImageView multiSelect;

  @NonNull
  public final RecyclerView photoRv;

  @NonNull
  public final PhotoView photoViewer;

  @NonNull
  public final ImageView resetBtn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout videoViewer;

  @NonNull
  public final RelativeLayout viewerContainer;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private PublishMainPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionContainer, @NonNull LinearLayout container,
      @NonNull RelativeLayout emptyView, @NonNull TextView listCateSelect,
      @NonNull RelativeLayout loadingView, @NonNull LinearLayout mediaList,
      @NonNull ImageView multiSelect, @NonNull RecyclerView photoRv, @NonNull PhotoView photoViewer,
      @NonNull ImageView resetBtn, @NonNull TitleBar titleBar, @NonNull RelativeLayout videoViewer,
      @NonNull RelativeLayout viewerContainer) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.container = container;
    this.emptyView = emptyView;
    this.listCateSelect = listCateSelect;
    this.loadingView = loadingView;
    this.mediaList = mediaList;
    this.multiSelect = multiSelect;
    this.photoRv = photoRv;
    this.photoViewer = photoViewer;
    this.resetBtn = resetBtn;
    this.titleBar = titleBar;
    this.videoViewer = videoViewer;
    this.viewerContainer = viewerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout without parent layout params and
    // leaves it detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent still lets the inflater build the root's
    // layout params from that parent; the explicit addView below then does the attaching, so bind
    // sees the same tree either way.
    View root = inflater.inflate(R.layout.publish_main_page, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishMainPageBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so that after a break it names exactly the view that
    // was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below; a pass with
    // no break leaves through the return at its end, so the throw runs only on failure.
    missingId: {
      id = R.id.action_container;
      // findChildViewById searches the descendants of view, not view itself, and returns null when
      // no match exists.
      RelativeLayout actionContainer = ViewBindings.findChildViewById(view, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(view, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(view, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.list_cate_select;
      TextView listCateSelect = ViewBindings.findChildViewById(view, id);
      if (listCateSelect == null) {
        break missingId;
      }

      id = R.id.loading_view;
      RelativeLayout loadingView = ViewBindings.findChildViewById(view, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.media_list;
      LinearLayout mediaList = ViewBindings.findChildViewById(view, id);
      if (mediaList == null) {
        break missingId;
      }

      id = R.id.multi_select;
      ImageView multiSelect = ViewBindings.findChildViewById(view, id);
      if (multiSelect == null) {
        break missingId;
      }

      id = R.id.photo_rv;
      RecyclerView photoRv = ViewBindings.findChildViewById(view, id);
      if (photoRv == null) {
        break missingId;
      }

      id = R.id.photo_viewer;
      PhotoView photoViewer = ViewBindings.findChildViewById(view, id);
      if (photoViewer == null) {
        break missingId;
      }

      id = R.id.reset_btn;
      ImageView resetBtn = ViewBindings.findChildViewById(view, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(view, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.video_viewer;
      RelativeLayout videoViewer = ViewBindings.findChildViewById(view, id);
      if (videoViewer == null) {
        break missingId;
      }

      id = R.id.viewer_container;
      RelativeLayout viewerContainer = ViewBindings.findChildViewById(view, id);
      if (viewerContainer == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a missing child is reported before a root of the wrong
      // type, which would throw ClassCastException here.
      return new PublishMainPageBinding((RelativeLayout) view, actionContainer, container,
          emptyView, listCateSelect, loadingView, mediaList, multiSelect, photoRv, photoViewer,
          resetBtn, titleBar, videoViewer, viewerContainer);
    }
    // Example: if the layout lacks title_bar, the first ten lookups pass, id holds R.id.title_bar
    // at the break, and the message ends with that resource's full name, of the form
    // package:id/title_bar.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
