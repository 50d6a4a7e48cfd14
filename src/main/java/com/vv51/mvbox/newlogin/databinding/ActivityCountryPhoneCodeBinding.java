/*
 * Holds typed references to the views of the activity_country_phone_code layout, taken from a
 * freshly inflated or an existing view tree. Both inflate methods end in bind. bind looks up each
 * required child by id in a fixed order, then either returns a binding holding all seven views or
 * throws naming the first id it did not find. The root must be a RelativeLayout, because bind
 * casts it to one.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.selfview.MyHotSideBar;

import com.vv51.mvbox.R;

public final class ActivityCountryPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchText;

  @NonNull
  public final LinearLayout incSingerNameOne;

  @NonNull
  public final RelativeLayout incSingerNameThree;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchClearEdit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyHotSideBar vSingerNameSlide;

  private ActivityCountryPhoneCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchText, @NonNull LinearLayout incSingerNameOne,
      @NonNull RelativeLayout incSingerNameThree, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchClearEdit, @NonNull TextView tvTitle,
      @NonNull MyHotSideBar vSingerNameSlide) {
    this.rootView = rootView;
    this.etSearchText = etSearchText;
    this.incSingerNameOne = incSingerNameOne;
    this.incSingerNameThree = incSingerNameThree;
    this.ivBack = ivBack;
    this.ivSearchClearEdit = ivSearchClearEdit;
    this.tvTitle = tvTitle;
    this.vSingerNameSlide = vSingerNameSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes of the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout parameters and the view is
    // added by hand below. Passing attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_country_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCountryPhoneCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.et_search_text;
      // findChildViewById returns null when no view with that id is found under rootView, which
      // triggers the break.
      EditText etSearchText = ViewBindings.findChildViewById(rootView, id);
      if (etSearchText == null) {
        break missingId;
      }

      id = R.id.inc_singer_name_one;
      LinearLayout incSingerNameOne = ViewBindings.findChildViewById(rootView, id);
      if (incSingerNameOne == null) {
        break missingId;
      }

      id = R.id.inc_singer_name_three;
      RelativeLayout incSingerNameThree = ViewBindings.findChildViewById(rootView, id);
      if (incSingerNameThree == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_edit;
      ImageView ivSearchClearEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClearEdit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_singer_name_slide;
      MyHotSideBar vSingerNameSlide = ViewBindings.findChildViewById(rootView, id);
      if (vSingerNameSlide == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityCountryPhoneCodeBinding((RelativeLayout) rootView, etSearchText,
          incSingerNameOne, incSingerNameThree, ivBack, ivSearchClearEdit, tvTitle,
          vSingerNameSlide);
    }
    // Converts the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
