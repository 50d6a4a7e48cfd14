/*
 * Gives typed access to the views of the account login layout, whose root is a RelativeLayout.
 * Both inflate methods build the view tree and hand its root to bind. bind looks up fifteen child
 * views by id in a fixed order, takes the root itself as the container field, and only then calls
 * the private constructor. A missing id ends the lookups and raises an exception naming that id,
 * so a returned binding has every field set.
 */
package com.vv51.mvbox.newlogin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vv51.mvbox.R;

public final class FragmentNewLoginAccountBinding implements ViewBinding {

    /**
     * The same object as rlNewLoginAccountContainer, since bind passes the root view for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edNewLoginAccount;

    @NonNull
    public final EditText edNewLoginInputVertifyCode;

    @NonNull
    public final EditText edNewLoginPassword;

    @NonNull
    public final ImageView ivAccountIndicator;

    @NonNull
    public final ImageView ivNewLoginAccount;

    @NonNull
    public final ImageView ivNewLoginPassword;

    @NonNull
    public final ImageView ivNewLoginSwitchPassword;

    @NonNull
    public final ImageView ivNewLoginVertifyCode;

    @NonNull
    public final LinearLayout llNewLoginAccount;

    /**
     * Typed RelativeLayout: bind assigns the view with this id to that type, so the layout must
     * declare it as a RelativeLayout or a subclass, or bind throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout llNewLoginPassword;

    @NonNull
    public final LinearLayout llNewLoginPleaseVertifyCode;

    @NonNull
    public final ListView ltHistoryAccount;

    /**
     * Not looked up by id. It is the root view itself, so it can never be the cause of a
     * missing-view error.
     */
    @NonNull
    public final RelativeLayout rlNewLoginAccountContainer;

    @NonNull
    public final TextView tvNewLoginAccountLogin;

    @NonNull
    public final TextView tvNewLoginPhoneCode;

    @NonNull
    public final TextView tvNewLoginRefreshVertifyCode;

    /**
     * Private, so instances come only from bind. The order of the three EditText and five
     * ImageView parameters must match the order bind passes them in, because the types alone would
     * not catch a swap.
     */
    private FragmentNewLoginAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText edNewLoginAccount, @NonNull EditText edNewLoginInputVertifyCode,
            @NonNull EditText edNewLoginPassword, @NonNull ImageView ivAccountIndicator,
            @NonNull ImageView ivNewLoginAccount, @NonNull ImageView ivNewLoginPassword,
            @NonNull ImageView ivNewLoginSwitchPassword, @NonNull ImageView ivNewLoginVertifyCode,
            @NonNull LinearLayout llNewLoginAccount, @NonNull RelativeLayout llNewLoginPassword,
            @NonNull LinearLayout llNewLoginPleaseVertifyCode, @NonNull ListView ltHistoryAccount,
            @NonNull RelativeLayout rlNewLoginAccountContainer,
            @NonNull TextView tvNewLoginAccountLogin, @NonNull TextView tvNewLoginPhoneCode,
            @NonNull TextView tvNewLoginRefreshVertifyCode) {
        this.rootView = rootView;
        this.edNewLoginAccount = edNewLoginAccount;
        this.edNewLoginInputVertifyCode = edNewLoginInputVertifyCode;
        this.edNewLoginPassword = edNewLoginPassword;
        this.ivAccountIndicator = ivAccountIndicator;
        this.ivNewLoginAccount = ivNewLoginAccount;
        this.ivNewLoginPassword = ivNewLoginPassword;
        this.ivNewLoginSwitchPassword = ivNewLoginSwitchPassword;
        this.ivNewLoginVertifyCode = ivNewLoginVertifyCode;
        this.llNewLoginAccount = llNewLoginAccount;
        this.llNewLoginPassword = llNewLoginPassword;
        this.llNewLoginPleaseVertifyCode = llNewLoginPleaseVertifyCode;
        this.ltHistoryAccount = ltHistoryAccount;
        this.rlNewLoginAccountContainer = rlNewLoginAccountContainer;
        this.tvNewLoginAccountLogin = tvNewLoginAccountLogin;
        this.tvNewLoginPhoneCode = tvNewLoginPhoneCode;
        this.tvNewLoginRefreshVertifyCode = tvNewLoginRefreshVertifyCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree with no parent, so the root is not attached and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the check below so the same path serves both cases. The parent is
        // still passed so the inflater can build the root's layout params from it.
        View root = inflater.inflate(R.layout.fragment_new_login_account, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewLoginAccountBinding bind(@NonNull View rootView) {
        int id;
        // A failed check breaks out of this block and reaches the throw after it, while success
        // returns from inside. The code after the block is only the error path.
        missingId: {
            // The id variable is overwritten before each lookup. For example, if the password
            // field and the history list are both absent, the break happens at
            // ed_new_login_password, and that is the name reported.
            id = R.id.ed_new_login_account;
            EditText edNewLoginAccount = ViewBindings.findChildViewById(rootView, id);
            if (edNewLoginAccount == null) {
                break missingId;
            }

            id = R.id.ed_new_login_input_vertify_code;
            EditText edNewLoginInputVertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (edNewLoginInputVertifyCode == null) {
                break missingId;
            }

            id = R.id.ed_new_login_password;
            EditText edNewLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (edNewLoginPassword == null) {
                break missingId;
            }

            id = R.id.iv_account_indicator;
            ImageView ivAccountIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountIndicator == null) {
                break missingId;
            }

            id = R.id.iv_new_login_account;
            ImageView ivNewLoginAccount = ViewBindings.findChildViewById(rootView, id);
            if (ivNewLoginAccount == null) {
                break missingId;
            }

            id = R.id.iv_new_login_password;
            ImageView ivNewLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivNewLoginPassword == null) {
                break missingId;
            }

            id = R.id.iv_new_login_switch_password;
            ImageView ivNewLoginSwitchPassword = ViewBindings.findChildViewById(rootView, id);
            if (ivNewLoginSwitchPassword == null) {
                break missingId;
            }

            id = R.id.iv_new_login_vertify_code;
            ImageView ivNewLoginVertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (ivNewLoginVertifyCode == null) {
                break missingId;
            }

            id = R.id.ll_new_login_account;
            LinearLayout llNewLoginAccount = ViewBindings.findChildViewById(rootView, id);
            if (llNewLoginAccount == null) {
                break missingId;
            }

            id = R.id.ll_new_login_password;
            RelativeLayout llNewLoginPassword = ViewBindings.findChildViewById(rootView, id);
            if (llNewLoginPassword == null) {
                break missingId;
            }

            id = R.id.ll_new_login_please_vertify_code;
            LinearLayout llNewLoginPleaseVertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (llNewLoginPleaseVertifyCode == null) {
                break missingId;
            }

            id = R.id.lt_history_account;
            ListView ltHistoryAccount = ViewBindings.findChildViewById(rootView, id);
            if (ltHistoryAccount == null) {
                break missingId;
            }

            // Cast rather than looked up, because the container is the root. A root of another
            // class throws a ClassCastException here, after the first twelve lookups have passed.
            RelativeLayout rlNewLoginAccountContainer = (RelativeLayout) rootView;

            id = R.id.tv_new_login_account_login;
            TextView tvNewLoginAccountLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvNewLoginAccountLogin == null) {
                break missingId;
            }

            id = R.id.tv_new_login_phone_code;
            TextView tvNewLoginPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNewLoginPhoneCode == null) {
                break missingId;
            }

            id = R.id.tv_new_login_refresh_vertify_code;
            TextView tvNewLoginRefreshVertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNewLoginRefreshVertifyCode == null) {
                break missingId;
            }

            return new FragmentNewLoginAccountBinding((RelativeLayout) rootView, edNewLoginAccount,
                    edNewLoginInputVertifyCode, edNewLoginPassword, ivAccountIndicator,
                    ivNewLoginAccount, ivNewLoginPassword, ivNewLoginSwitchPassword,
                    ivNewLoginVertifyCode, llNewLoginAccount, llNewLoginPassword,
                    llNewLoginPleaseVertifyCode, ltHistoryAccount, rlNewLoginAccountContainer,
                    tvNewLoginAccountLogin, tvNewLoginPhoneCode, tvNewLoginRefreshVertifyCode);
        }
        // The message uses the full resource name of the id held when the block was left, read
        // from the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
