/*
 * Wraps the dialog_simple_web_view layout: a LinearLayout root holding a WebView found by id. The
 * inflate overloads build the tree and call bind, and bind also works on a tree inflated
 * elsewhere. It returns the holder, or throws naming the WebView's id if that view is absent.
 */
package com.valviza.unblock.free.accelerator.top.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class DialogSimpleWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bound by this holder; bind fails if no WebView carries this id.
   */
  @NonNull
  public final WebView webviewSimple;

  private DialogSimpleWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView webviewSimple) {
    this.rootView = rootView;
    this.webviewSimple = webviewSimple;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent only supplies layout parameters, and attaching is done
    // below, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_simple_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleWebViewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id a break can report is R.id.webview_simple.
    missingId: {
      id = R.id.webview_simple;
      WebView webviewSimple = ViewBindings.findChildViewById(rootView, id);
      if (webviewSimple == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another class throws ClassCastException here.
      return new DialogSimpleWebViewBinding((LinearLayout) rootView, webviewSimple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
