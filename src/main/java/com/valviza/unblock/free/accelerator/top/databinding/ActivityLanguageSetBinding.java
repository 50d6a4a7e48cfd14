/*
 * Wraps the language selection screen: a LinearLayout root holding a nested action bar plus a
 * FrameLayout, an ImageView and a TextView for each of the suffixes Am, Ar, Bn, En, Fa and Ru.
 * Both inflate overloads hand the inflated tree to bind. bind finds every view by id in a fixed
 * order and hands the action bar subtree to ActionbarLayoutBinding.bind. It returns a wrapper only
 * when all nineteen lookups succeed. A single missing view aborts with a NullPointerException
 * naming its resource id, so callers never get a partly filled binding.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ActivityLanguageSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding rather than a raw view, so the action bar's image and text views are
   * reached through it; its root is the view with id actionbar_layout.
   */
  @NonNull
  public final ActionbarLayoutBinding actionbarLayout;

  /**
   * The eighteen view fields come in three groups of six, FrameLayout, ImageView and TextView, and
   * each group lists the suffixes in the same order: Am, Ar, Bn, En, Fa, Ru.
   */
  @NonNull
  public final FrameLayout flLanguageAm;

  @NonNull
  public final FrameLayout flLanguageAr;

  @NonNull
  public final FrameLayout flLanguageBn;

  @NonNull
  public final FrameLayout flLanguageEn;

  @NonNull
  public final FrameLayout flLanguageFa;

  @NonNull
  public final FrameLayout flLanguageRu;

  @NonNull
  public final ImageView ivSelectAm;

  @NonNull
  public final ImageView ivSelectAr;

  @NonNull
  public final ImageView ivSelectBn;

  @NonNull
  public final ImageView ivSelectEn;

  @NonNull
  public final ImageView ivSelectFa;

  @NonNull
  public final ImageView ivSelectRu;

  @NonNull
  public final TextView tvLanguageAm;

  @NonNull
  public final TextView tvLanguageAr;

  @NonNull
  public final TextView tvLanguageBn;

  @NonNull
  public final TextView tvLanguageEn;

  @NonNull
  public final TextView tvLanguageFa;

  @NonNull
  public final TextView tvLanguageRu;

  /**
   * Private, so bind is the only caller and every argument is already non-null. The argument order
   * must match the call in bind, because many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private ActivityLanguageSetBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarLayoutBinding actionbarLayout, @NonNull FrameLayout flLanguageAm,
      @NonNull FrameLayout flLanguageAr, @NonNull FrameLayout flLanguageBn,
      @NonNull FrameLayout flLanguageEn, @NonNull FrameLayout flLanguageFa,
      @NonNull FrameLayout flLanguageRu, @NonNull ImageView ivSelectAm,
      @NonNull ImageView ivSelectAr, @NonNull ImageView ivSelectBn, @NonNull ImageView ivSelectEn,
      @NonNull ImageView ivSelectFa, @NonNull ImageView ivSelectRu, @NonNull TextView tvLanguageAm,
      @NonNull TextView tvLanguageAr, @NonNull TextView tvLanguageBn,
      @NonNull TextView tvLanguageEn, @NonNull TextView tvLanguageFa,
      @NonNull TextView tvLanguageRu) {
    this.rootView = rootView;
    this.actionbarLayout = actionbarLayout;
    this.flLanguageAm = flLanguageAm;
    this.flLanguageAr = flLanguageAr;
    this.flLanguageBn = flLanguageBn;
    this.flLanguageEn = flLanguageEn;
    this.flLanguageFa = flLanguageFa;
    this.flLanguageRu = flLanguageRu;
    this.ivSelectAm = ivSelectAm;
    this.ivSelectAr = ivSelectAr;
    this.ivSelectBn = ivSelectBn;
    this.ivSelectEn = ivSelectEn;
    this.ivSelectFa = ivSelectFa;
    this.ivSelectRu = ivSelectRu;
    this.tvLanguageAm = tvLanguageAm;
    this.tvLanguageAr = tvLanguageAr;
    this.tvLanguageBn = tvLanguageBn;
    this.tvLanguageEn = tvLanguageEn;
    this.tvLanguageFa = tvLanguageFa;
    this.tvLanguageRu = tvLanguageRu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater sets no LayoutParams on the inflated root until it is
    // added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the view by hand; a true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_language_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    // Because each step stores its id before searching, breaking out reports the first view in
    // this order that is absent, and every lookup after it is skipped.
    missingId: {
      id = R.id.actionbar_layout;
      View actionbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionbarLayout == null) {
        break missingId;
      }
      // Delegating also checks the action bar's own three children. If one is missing, that call
      // throws its own exception before any later id here is searched. It also needs the
      // actionbar_layout view to be a FrameLayout.
      ActionbarLayoutBinding binding_actionbarLayout = ActionbarLayoutBinding.bind(actionbarLayout);

      // The remaining eighteen lookups go by type, then suffix: rows, then select images, then
      // labels. If only iv_select_bn is absent, for example, the message names it and no TextView
      // is searched.
      id = R.id.fl_language_am;
      FrameLayout flLanguageAm = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageAm == null) {
        break missingId;
      }

      id = R.id.fl_language_ar;
      FrameLayout flLanguageAr = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageAr == null) {
        break missingId;
      }

      id = R.id.fl_language_bn;
      FrameLayout flLanguageBn = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageBn == null) {
        break missingId;
      }

      id = R.id.fl_language_en;
      FrameLayout flLanguageEn = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageEn == null) {
        break missingId;
      }

      id = R.id.fl_language_fa;
      FrameLayout flLanguageFa = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageFa == null) {
        break missingId;
      }

      id = R.id.fl_language_ru;
      FrameLayout flLanguageRu = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageRu == null) {
        break missingId;
      }

      id = R.id.iv_select_am;
      ImageView ivSelectAm = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAm == null) {
        break missingId;
      }

      id = R.id.iv_select_ar;
      ImageView ivSelectAr = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAr == null) {
        break missingId;
      }

      id = R.id.iv_select_bn;
      ImageView ivSelectBn = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBn == null) {
        break missingId;
      }

      id = R.id.iv_select_en;
      ImageView ivSelectEn = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectEn == null) {
        break missingId;
      }

      id = R.id.iv_select_fa;
      ImageView ivSelectFa = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectFa == null) {
        break missingId;
      }

      id = R.id.iv_select_ru;
      ImageView ivSelectRu = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectRu == null) {
        break missingId;
      }

      id = R.id.tv_language_am;
      TextView tvLanguageAm = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageAm == null) {
        break missingId;
      }

      id = R.id.tv_language_ar;
      TextView tvLanguageAr = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageAr == null) {
        break missingId;
      }

      id = R.id.tv_language_bn;
      TextView tvLanguageBn = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageBn == null) {
        break missingId;
      }

      id = R.id.tv_language_en;
      TextView tvLanguageEn = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageEn == null) {
        break missingId;
      }

      id = R.id.tv_language_fa;
      TextView tvLanguageFa = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageFa == null) {
        break missingId;
      }

      id = R.id.tv_language_ru;
      TextView tvLanguageRu = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageRu == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ActivityLanguageSetBinding((LinearLayout) rootView, binding_actionbarLayout,
          flLanguageAm, flLanguageAr, flLanguageBn, flLanguageEn, flLanguageFa, flLanguageRu,
          ivSelectAm, ivSelectAr, ivSelectBn, ivSelectEn, ivSelectFa, ivSelectRu, tvLanguageAm,
          tvLanguageAr, tvLanguageBn, tvLanguageEn, tvLanguageFa, tvLanguageRu);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
