/*
 * Wraps the bubble popup layout, whose root LinearLayout must contain an ImageView with id
 * k_iv_bubble_background. bind looks up only that child. The root itself is exposed twice, as
 * getRoot and as kLlBubblePopupWindow, so both always point to the same object.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class BubblePopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kIvBubbleBackground;

  /**
   * Refers to the same object as rootView; no separate lookup produces it.
   */
  @NonNull
  public final LinearLayout kLlBubblePopupWindow;

  private BubblePopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView kIvBubbleBackground, @NonNull LinearLayout kLlBubblePopupWindow) {
    this.rootView = rootView;
    this.kIvBubbleBackground = kIvBubbleBackground;
    this.kLlBubblePopupWindow = kLlBubblePopupWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubblePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubblePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is this layout's view; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bubble_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubblePopupwindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.k_iv_bubble_background;
      ImageView kIvBubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (kIvBubbleBackground == null) {
        break missingId;
      }

      // This id belongs to the root itself, which findChildViewById never checks since it searches
      // only below the root, so the root is used directly instead.
      LinearLayout kLlBubblePopupWindow = (LinearLayout) rootView;

      return new BubblePopupwindowBinding((LinearLayout) rootView, kIvBubbleBackground,
          kLlBubblePopupWindow);
    }
    // The only lookup is the background image, so this always reports
    // <package>:id/k_iv_bubble_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
