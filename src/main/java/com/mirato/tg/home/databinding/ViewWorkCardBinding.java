/*
 * Binds a work card layout inflated directly into a given parent and collects its five required
 * children: a FrameLayout container, the operation, title and play card views, and a prompt
 * TextView. inflate attaches the layout to parent and binds parent, so the binding's root is the
 * caller's own view. bind checks the ids in a fixed order and throws on the first one it cannot
 * find, naming it by resource name.
 */
package com.mirato.tg.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirato.tg.home.feed.card.work.WorkOperationCard;
import com.mirato.tg.home.feed.card.work.WorkPlayCard;
import com.mirato.tg.home.feed.card.work.WorkTitleCardView;

import com.vv51.mvbox.R;

public final class ViewWorkCardBinding implements ViewBinding {
  /**
   * This holds the parent from inflate or the view given to bind, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final WorkOperationCard operationCard;

  @NonNull
  public final WorkTitleCardView titleCard;

  @NonNull
  public final TextView tvFavoriteSuccessPrompt;

  @NonNull
  public final WorkPlayCard videoCard;

  private ViewWorkCardBinding(@NonNull View rootView, @NonNull FrameLayout flContainer,
      @NonNull WorkOperationCard operationCard, @NonNull WorkTitleCardView titleCard,
      @NonNull TextView tvFavoriteSuccessPrompt, @NonNull WorkPlayCard videoCard) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.operationCard = operationCard;
    this.titleCard = titleCard;
    this.tvFavoriteSuccessPrompt = tvFavoriteSuccessPrompt;
    this.videoCard = videoCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWorkCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check throws a NullPointerException before inflation begins, because @NonNull
    // alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is passed as root, the inflater adds the layout's views to it, and parent is
    // then the view that bind searches.
    inflater.inflate(R.layout.view_work_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWorkCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // If, say, titleCard is absent, flContainer and operationCard are found first and the
      // exception names titleCard; videoCard is never looked up.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.operationCard;
      WorkOperationCard operationCard = ViewBindings.findChildViewById(rootView, id);
      if (operationCard == null) {
        break missingId;
      }

      id = R.id.titleCard;
      WorkTitleCardView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.tv_favorite_success_prompt;
      TextView tvFavoriteSuccessPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSuccessPrompt == null) {
        break missingId;
      }

      id = R.id.videoCard;
      WorkPlayCard videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      return new ViewWorkCardBinding(rootView, flContainer, operationCard, titleCard,
          tvFavoriteSuccessPrompt, videoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
