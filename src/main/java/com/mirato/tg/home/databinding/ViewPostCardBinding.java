/*
 * Binds view_post_card by inflating it into a caller-given parent and treating that parent as the
 * root. bind then resolves eight child views, several of them custom card view types, checking
 * each in turn and throwing with the resource name of the first id not found. A returned binding
 * therefore has every field non-null. getRoot hands back the parent passed to inflate or the view
 * passed to bind. Getting a binding requires either a parent to inflate into or an already
 * inflated tree.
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

import com.mirato.tg.home.feed.card.PostGalleryCardView;
import com.mirato.tg.home.feed.card.PostInvalidCardView;
import com.mirato.tg.home.feed.card.PostMultipleIndicator;
import com.mirato.tg.home.feed.card.PostOperationCard;
import com.mirato.tg.home.feed.card.PostTitleCardView;
import com.mirato.tg.home.feed.card.PostVideoCardView;

import com.vv51.mvbox.R;

public final class ViewPostCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final PostGalleryCardView galleryCard;

  @NonNull
  public final PostMultipleIndicator indicator;

  @NonNull
  public final PostInvalidCardView invalidCard;

  @NonNull
  public final PostOperationCard operationCard;

  @NonNull
  public final PostTitleCardView titleCard;

  @NonNull
  public final TextView tvFavoriteSuccessPrompt;

  @NonNull
  public final PostVideoCardView videoCard;

  private ViewPostCardBinding(@NonNull View rootView, @NonNull FrameLayout flContainer,
      @NonNull PostGalleryCardView galleryCard, @NonNull PostMultipleIndicator indicator,
      @NonNull PostInvalidCardView invalidCard, @NonNull PostOperationCard operationCard,
      @NonNull PostTitleCardView titleCard, @NonNull TextView tvFavoriteSuccessPrompt,
      @NonNull PostVideoCardView videoCard) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.galleryCard = galleryCard;
    this.indicator = indicator;
    this.invalidCard = invalidCard;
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
  public static ViewPostCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null with a NullPointerException carrying the message "parent" before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches, so the card's views become parent's
    // children and bind(parent) can find them.
    inflater.inflate(R.layout.view_post_card, parent);
    // Binding the parent rather than the inflated result is what makes the parent the root
    // returned by getRoot.
    return bind(parent);
  }

  @NonNull
  public static ViewPostCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: fl_container, galleryCard, indicator, invalidCard, operationCard,
    // titleCard, tv_favorite_success_prompt, videoCard. id always holds the one being tried, so a
    // break reports it. For example, with only videoCard absent, seven lookups succeed and the
    // message names videoCard's resource.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.galleryCard;
      // The declared type drives the implicit cast. A view under galleryCard that is not a
      // PostGalleryCardView throws ClassCastException here rather than the missing-view error.
      PostGalleryCardView galleryCard = ViewBindings.findChildViewById(rootView, id);
      if (galleryCard == null) {
        break missingId;
      }

      id = R.id.indicator;
      PostMultipleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.invalidCard;
      PostInvalidCardView invalidCard = ViewBindings.findChildViewById(rootView, id);
      if (invalidCard == null) {
        break missingId;
      }

      id = R.id.operationCard;
      // Like the other card lookups, a missing operationCard stops the chain before titleCard and
      // the later ids are even tried.
      PostOperationCard operationCard = ViewBindings.findChildViewById(rootView, id);
      if (operationCard == null) {
        break missingId;
      }

      id = R.id.titleCard;
      PostTitleCardView titleCard = ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.tv_favorite_success_prompt;
      TextView tvFavoriteSuccessPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteSuccessPrompt == null) {
        break missingId;
      }

      id = R.id.videoCard;
      PostVideoCardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      // No cast is applied to rootView because the root field is a plain View.
      return new ViewPostCardBinding(rootView, flContainer, galleryCard, indicator, invalidCard,
          operationCard, titleCard, tvFavoriteSuccessPrompt, videoCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, not the numeric id, so the absent view can be traced
    // to its layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
