/*
 * Holds typed references to the views of the fragment_new_login layout, so callers reach them
 * without their own findViewById calls. inflate builds the view tree from that layout and hands it
 * to bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor; a missing view stops the lookup and raises an exception naming its id. The
 * root must be a RelativeLayout, and it is stored both as rootView and as rlNewLoginContainer. All
 * fields are final and set once, so one binding describes exactly one inflated tree.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.base.ui.titlebar.TitleBar;

import com.vv51.mvbox.R;

/**
 * Instances come only from inflate or bind, since the constructor is private; once construction
 * succeeds, every view field is non-null.
 */
public final class FragmentNewLoginBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; it is the same object as rlNewLoginContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivNewLoginLogo;

  @NonNull
  public final ImageView ivNewLoginVvnumLogin;

  @NonNull
  public final RelativeLayout rlGoogleLayout;

  /**
   * Not looked up by id: bind assigns the root view itself here.
   */
  @NonNull
  public final RelativeLayout rlNewLoginContainer;

  @NonNull
  public final RelativeLayout rlNewLoginEmailLogin;

  @NonNull
  public final RelativeLayout rlNewLoginFacebookLogin;

  @NonNull
  public final RelativeLayout rlNewLoginStyle;

  @NonNull
  public final RelativeLayout rvNewLoginPhoneLogin;

  @NonNull
  public final Button test;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCurrentTimeVvnumLogin;

  @NonNull
  public final TextView tvLastTimeVvnumLogin;

  @NonNull
  public final TextView tvNewLoginBonusFlow;

  @NonNull
  public final TextView tvNewLoginEmailLogin;

  @NonNull
  public final TextView tvNewLoginFacebookLogin;

  @NonNull
  public final TextView tvNewLoginGoogleLogin;

  @NonNull
  public final TextView tvNewLoginPhoneLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Only stores references; all checking happens in bind, its sole caller.
   */
  private FragmentNewLoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHelp,
      @NonNull ImageView ivNewLoginLogo, @NonNull ImageView ivNewLoginVvnumLogin,
      @NonNull RelativeLayout rlGoogleLayout, @NonNull RelativeLayout rlNewLoginContainer,
      @NonNull RelativeLayout rlNewLoginEmailLogin,
      @NonNull RelativeLayout rlNewLoginFacebookLogin, @NonNull RelativeLayout rlNewLoginStyle,
      @NonNull RelativeLayout rvNewLoginPhoneLogin, @NonNull Button test,
      @NonNull TitleBar titleBar, @NonNull TextView tvCurrentTimeVvnumLogin,
      @NonNull TextView tvLastTimeVvnumLogin, @NonNull TextView tvNewLoginBonusFlow,
      @NonNull TextView tvNewLoginEmailLogin, @NonNull TextView tvNewLoginFacebookLogin,
      @NonNull TextView tvNewLoginGoogleLogin, @NonNull TextView tvNewLoginPhoneLogin,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.ivNewLoginLogo = ivNewLoginLogo;
    this.ivNewLoginVvnumLogin = ivNewLoginVvnumLogin;
    this.rlGoogleLayout = rlGoogleLayout;
    this.rlNewLoginContainer = rlNewLoginContainer;
    this.rlNewLoginEmailLogin = rlNewLoginEmailLogin;
    this.rlNewLoginFacebookLogin = rlNewLoginFacebookLogin;
    this.rlNewLoginStyle = rlNewLoginStyle;
    this.rvNewLoginPhoneLogin = rvNewLoginPhoneLogin;
    this.test = test;
    this.titleBar = titleBar;
    this.tvCurrentTimeVvnumLogin = tvCurrentTimeVvnumLogin;
    this.tvLastTimeVvnumLogin = tvLastTimeVvnumLogin;
    this.tvNewLoginBonusFlow = tvNewLoginBonusFlow;
    this.tvNewLoginEmailLogin = tvNewLoginEmailLogin;
    this.tvNewLoginFacebookLogin = tvNewLoginFacebookLogin;
    this.tvNewLoginGoogleLogin = tvNewLoginGoogleLogin;
    this.tvNewLoginPhoneLogin = tvNewLoginPhoneLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  /**
   * Returns the same view that bind received, whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static FragmentNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply the root's layout params, but attaching is done by hand: with
    // attachToRoot true, LayoutInflater would return the parent instead of the inflated root that
    // bind needs.
    View root = inflater.inflate(R.layout.fragment_new_login, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout whose tree holds every id listed below, as a tree inflated
   * from fragment_new_login does.
   */
  @NonNull
  public static FragmentNewLoginBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so after a break it names the first view that was absent.
    int id;
    // Leaving this block by break skips the return and falls through to the error path; completing
    // every lookup returns from inside it.
    missingId: {
      id = R.id.iv_help;
      // findChildViewById searches rootView's descendants, not rootView itself, and yields null
      // when nothing matches.
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_new_login_logo;
      ImageView ivNewLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivNewLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_new_login_vvnum_login;
      ImageView ivNewLoginVvnumLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivNewLoginVvnumLogin == null) {
        break missingId;
      }

      id = R.id.rl_google_layout;
      RelativeLayout rlGoogleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlGoogleLayout == null) {
        break missingId;
      }

      // The root is the container, so it is cast instead of searched; a root of any other type
      // fails here with ClassCastException.
      RelativeLayout rlNewLoginContainer = (RelativeLayout) rootView;

      id = R.id.rl_new_login_email_login;
      RelativeLayout rlNewLoginEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNewLoginEmailLogin == null) {
        break missingId;
      }

      id = R.id.rl_new_login_facebook_login;
      RelativeLayout rlNewLoginFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNewLoginFacebookLogin == null) {
        break missingId;
      }

      id = R.id.rl_new_login_style;
      RelativeLayout rlNewLoginStyle = ViewBindings.findChildViewById(rootView, id);
      if (rlNewLoginStyle == null) {
        break missingId;
      }

      id = R.id.rv_new_login_phone_login;
      RelativeLayout rvNewLoginPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (rvNewLoginPhoneLogin == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_time_vvnum_login;
      TextView tvCurrentTimeVvnumLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTimeVvnumLogin == null) {
        break missingId;
      }

      id = R.id.tv_last_time_vvnum_login;
      TextView tvLastTimeVvnumLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeVvnumLogin == null) {
        break missingId;
      }

      id = R.id.tv_new_login_bonus_flow;
      TextView tvNewLoginBonusFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLoginBonusFlow == null) {
        break missingId;
      }

      id = R.id.tv_new_login_email_login;
      TextView tvNewLoginEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLoginEmailLogin == null) {
        break missingId;
      }

      id = R.id.tv_new_login_facebook_login;
      TextView tvNewLoginFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLoginFacebookLogin == null) {
        break missingId;
      }

      id = R.id.tv_new_login_google_login;
      TextView tvNewLoginGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLoginGoogleLogin == null) {
        break missingId;
      }

      id = R.id.tv_new_login_phone_login;
      TextView tvNewLoginPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLoginPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all 18 lookups succeeded.
      return new FragmentNewLoginBinding((RelativeLayout) rootView, ivHelp, ivNewLoginLogo,
          ivNewLoginVvnumLogin, rlGoogleLayout, rlNewLoginContainer, rlNewLoginEmailLogin,
          rlNewLoginFacebookLogin, rlNewLoginStyle, rvNewLoginPhoneLogin, test, titleBar,
          tvCurrentTimeVvnumLogin, tvLastTimeVvnumLogin, tvNewLoginBonusFlow, tvNewLoginEmailLogin,
          tvNewLoginFacebookLogin, tvNewLoginGoogleLogin, tvNewLoginPhoneLogin, tvPrivacyPolicy);
    }
    // Turns the numeric id into its resource name of the form package:id/entry, for example ending
    // in id/title_bar when the title bar is missing; getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only one view even if later ones are absent too, because the lookup stops
    // at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
