/*
 * Binds the item_country_phone_code layout to typed fields: a LinearLayout root and four
 * TextViews. Both inflate overloads inflate the layout, optionally add it to the parent, then hand
 * the root to bind. bind looks up each child id in a fixed order and returns a binding only when
 * all four are found; otherwise it throws with the name of the first missing id.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class ItemCountryPhoneCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvEmoji;

  private ItemCountryPhoneCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView tvCode, @NonNull TextView tvCountry, @NonNull TextView tvEmoji) {
    this.rootView = rootView;
    this.title = title;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryPhoneCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the parent only supplies layout params;
    // attaching is done by addView below. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_country_phone_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryPhoneCodeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the resource name built below names
    // exactly the view that was not found.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      // The layout's root view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCountryPhoneCodeBinding((LinearLayout) rootView, title, tvCode, tvCountry,
          tvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
