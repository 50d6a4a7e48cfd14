/*
 * Shows and edits the logged-in user's message and privacy settings. Each flag is mirrored into an
 * on/off switch or an option label. Switch and label views sit in arrays indexed by
 * EUserInfoFieldType ordinal, so handlers find a field's view from its type alone. onCreate wires
 * services, the presenter, the views, the listeners and the cached user info, in that order.
 * onResume then overwrites most switches with a space-user request that also decides VIP status. A
 * toggle is saved at once through ModifyUserInfoTool, stored only in local preferences, or first
 * confirmed in a dialog whose cancel flips the switch back. Save results return through
 * userInfoFieldListener, which restores the switch on failure.
 */
package com.vv51.mvbox.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vv51.mvbox.R;
import settingsmodule.SettingsPrivacyPresenter;
import settingsmodule.SettingsPrivacyPresenterImpl;
import settingsmodule.SettingsPrivacyView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.dialog.NormalDialogFragment;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventId;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.mymember.BuyVipActivity;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.QueryUserLookStatRsp;
import com.vv51.mvbox.selfview.CustomSwitchView;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.setting.ctrl.SettingForMe;
import com.vv51.mvbox.settings.look.UserLimitLookActivity;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.DensityUtil;
import com.vv51.mvbox.util.ToastUtil;
import com.vv51.mvbox.util.ToastUtil2;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.vvsp.VVSharedPreferencesManager;
import com.vv51.mvbox.util.vvsp.SharedPrefs;
import com.vv51.mvbox.vvbase.SystemInformation;

import logging.Logger;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import statistics.EventTracker;

import events.EventArgs;
import events.EventListener;

/**
 * Settings screen reachable through the router path below; it acts as the privacy view for its
 * presenter and listens for user-limit change events.
 */
@StatusBarStyle(isDark = true, paddingOffsetId = "ll_root_head_view_layout", type = StatusBarType.PIC)
@Route(path = "/businessSetting/SettingsPrivacyActivity")
public class SettingsPrivacyActivity extends BaseFragmentActivity implements SettingsPrivacyView, EventListener {

    private TextView titleView;
    private SettingForMe settingForMe;
    /**
     * Network status service; the row click handler checks it and refuses to act while offline.
     */
    private Status status;
    /**
     * Event hub: the activity registers in bindUserInfo for eUserLimitChange and unregisters in
     * onDestroy.
     */
    @VVServiceProvider
    private EventCenter eventCenter = VvServiceProviderFactory.get(EventCenter.class);
    /**
     * Created in onCreate, though setPresenter can replace it; row taps and limit-change events
     * delegate to it.
     */
    private SettingsPrivacyPresenter presenter;
    private RelativeLayout privateGiftLayout;
    /**
     * Visible only while the latest cached or server value of the show-hide-family flag is 1.
     */
    private RelativeLayout hideFamilyLayout;
    private RelativeLayout commentsLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout stealthAccessLayout;
    private RelativeLayout sendMessageLayout;
    private RelativeLayout blackListLayout;
    private RelativeLayout notLookedHimListLayout;
    /**
     * Count badges filled by showUserLookStat and hidden when their count is zero.
     */
    private TextView notLookedHimCountView;
    private RelativeLayout notLookHimListLayout;
    private TextView notLookHimCountView;

    private Logger logger = Logger.getLogger(getClass());
    /**
     * Starts false, so until the space-user request answers, the friendLook and hideWealth
     * switches treat the user as non-VIP and bounce back with the upsell dialog.
     */
    private boolean isVip = false;
    /**
     * Four icons bound in initViews; their indexes 0 to 3 are fixed by position there, not by
     * field type.
     */
    private final ImageView[] imageViews = new ImageView[4];
    /**
     * Sized to the number of field types and indexed by ordinal; initViews fills only the
     * commentFlag, shareFlag and revMsgFlag slots, and the rest stay null.
     */
    private final TextView[] textViews = new TextView[ModifyUserInfoTool.EUserInfoFieldType.values().length];
    /**
     * Indexed by field ordinal; initViews fills nine slots (all switch fields), while the
     * commentFlag, shareFlag and revMsgFlag slots stay null.
     */
    private final CustomSwitchView[] switchViews = new CustomSwitchView[ModifyUserInfoTool.EUserInfoFieldType.values().length];
    /**
     * Device-local store for the close-recommend choice under key close_recommend; this setting is
     * written only here, never through ModifyUserInfoTool.
     */
    private SharedPrefs closeRecommendPrefs = VVSharedPreferencesManager.getMmkv("close_recommend");

    /**
     * Logged-in user's info, loaded at the end of setup; bindUserInfo and saveFieldValue read and
     * change it, so setup must run before either.
     */
    private UserInfo userInfo;
    /**
     * Sends one field's new value and reports the outcome to userInfoFieldListener, which is
     * registered in setup.
     */
    private ModifyUserInfoTool modifyUserInfoTool;

    /**
     * Assigned in initServices and used only by requestSpaceUserInfo.
     */
    private DataSourceHttpApi dataSourceHttpApi;
    /**
     * The space-user request in flight; each new request cancels the previous one, and onDestroy
     * cancels whatever remains.
     */
    private Subscription spaceUserInfoSubscription;


    /**
     * One handler shared by all eight clickable rows, dispatching on the tapped view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Returns early when DensityUtil.isFastClick reports a rapid repeat tap, so one
            // gesture opens at most one dialog or screen.
            if(DensityUtil.isFastClick()){
                return;
            }


            // Every row action is gated on the network, including the list screens, so an offline
            // tap stops here with a network-failure toast.
            if(!status.isNetAvailable()){
                ToastUtil.show(ResourceUtil.getString(R.string.http_network_failure));
                return;
            }

            int viewId = v.getId();
            // The three option rows open a choice dialog for their field; the picked option comes
            // back through dialogListener.
            if(viewId == R.id.rl_comments_your_works) {
                showPrivacyDialog(ModifyUserInfoTool.EUserInfoFieldType.commentFlag);
            }else if(viewId == R.id.rl_share_your_works) {
                showPrivacyDialog(ModifyUserInfoTool.EUserInfoFieldType.shareFlag);
            }else if(viewId == R.id.rl_send_message_to_me) {
                showPrivacyDialog(ModifyUserInfoTool.EUserInfoFieldType.revMsgFlag);
            }else if(viewId == R.id.rl_private_gift) {
                presenter.openPrivateGift();
            }else if(viewId == R.id.rl_stealthaccess_private_settings) {
                presenter.openStealthAccess();
            }else if(viewId == R.id.rl_black_list) {
                presenter.openBlackList();
            }else if(viewId == R.id.rl_not_looked_him_list){
                // Both limit-look lists open the same screen: 1 for the not-looked-him row, 2 for
                // the not-look-him row.
                UserLimitLookActivity.start(SettingsPrivacyActivity.this, 1);
            }else if(viewId == R.id.rl_not_look_him_list){
                UserLimitLookActivity.start(SettingsPrivacyActivity.this, 2);
            }
        }
    };

    /**
     * Result callback from ModifyUserInfoTool. Only the exact code "1000" counts as success; any
     * other string, including an empty one, is handled as a failure.
     */
    private final ModifyUserInfoTool.SaveResultListener userInfoFieldListener = new ModifyUserInfoTool.SaveResultListener() {
        @Override
        public void onSaveResult(ModifyUserInfoTool.EUserInfoFieldType which, String resultCode) {
            boolean isSucceed = resultCode.equals("1000");
            applyUserInfoStatus(which, isSucceed);
        }
    };

    /**
     * Receives the option index chosen in a ContactTable dialog. It updates the row label at once
     * and writes the option into the in-memory userInfo; no ModifyUserInfoTool call happens here.
     */
    private ContactTable.OptionListener dialogListener = new ContactTable.OptionListener() {
        @Override
        public void onOptionSelected(ModifyUserInfoTool.EUserInfoFieldType userInfoFieldType, int option) {
            ModifyUserInfoTool.EUserInfoFieldType field = userInfoFieldType;
            // The option index selects the label directly, e.g. option 2 shows field.options[2].
            textViews[field.ordinal()].setText(getOptionText(field, option));

            saveFieldValue(field, option, true);
        }
    };

    /**
     * Runs only for VIPs, after the switch has already flipped. Turning hiding on asks for
     * confirmation first, while turning it off saves right away.
     */
    private void toggleHideWealth() {
        CustomSwitchView switchView = switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()];
        if (switchView.getSwitchStatus()) {
            showHideWealthDialog();
        } else {
            saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag);
        }
    }

    /**
     * Reacts to a save result. The switch's current state is the value that was just sent; it is
     * inverted on failure, then a toast is shown and userInfo is updated. Example: switch turned
     * on and the save fails, so newValue becomes false, the switch is set back off and userInfo
     * gets 0.
     */
    private void applyUserInfoStatus(ModifyUserInfoTool.EUserInfoFieldType which, boolean isSucceed) {
        int flag = which.ordinal();

        logger.info("modifyUserInfoStatus flag = " + flag);

        if (flag == -1) {
            return;
        }

        CustomSwitchView switchView = switchViews[flag];
        boolean newValue = switchView.getSwitchStatus();

        // On failure the switch goes back to its previous state
        if(!isSucceed) {
            newValue = !newValue;
        }

        // Shows the toast; on failure this also puts the switch back to newValue.
        showModifyResult(isSucceed, flag, newValue);

        // Keeps userInfo equal to what the switch now shows: the new value on success, the
        // restored old value on failure.
        saveFieldValue(which, newValue ? 1 : 0, isSucceed);
    }

    /**
     * Only the failure path touches the switch, because on success it already shows the saved
     * state.
     */
    private void showModifyResult(boolean isSucceed, int flag, boolean showing) {
        if (isSucceed) {
            ToastUtil2.show(R.string.set_succeed);
        } else {
            ToastUtil2.show(R.string.http_network_failure);
            switchViews[flag].setSwitchStatus(showing);
        }
    }

    /**
     * Records the relation switch state through EventTracker. The relation handler calls this
     * before the save, so it is logged whatever the save's outcome.
     */
    private void updateRelationRemote(boolean isOpen) {
        EventTracker.relation().setEnabled(isOpen).commit();
    }

    /**
     * Same tracking as updateRelationRemote, for the denyExport switch.
     */
    private void updateDenyExportRemote(boolean isOpen) {
        EventTracker.denyExport().setEnabled(isOpen).commit();
    }

    /**
     * Reloads the switches from the current user's space-user record, passing the same user id for
     * both arguments, and decides isVip from it. Results are observed on the main thread because
     * they change views.
     */
    private void requestSpaceUserInfo(){
        // Cancels an earlier request so that, after repeated onResume calls, an older reply cannot
        // land after a newer one.
        if (spaceUserInfoSubscription != null) {
            spaceUserInfoSubscription.unsubscribe();
        }
        spaceUserInfoSubscription = dataSourceHttpApi.getSpaceUserInfo(userInfo.getStringUserId(), userInfo.getStringUserId())
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SpaceUser>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the switches fall back to fixed defaults: friendLook on, the others
                // listed here off, and the hide-family row hidden. isVip keeps whatever value it
                // had.
                logger.error("reqSpaceUserInfo msgPrivate", e);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal()].setSwitchStatus(true);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].setSwitchStatus(false);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].setSwitchStatus(false);
                hideFamilyLayout.setVisibility(View.GONE);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].setSwitchStatus(false);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].setSwitchStatus(false);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag.ordinal()].setSwitchStatus(false);
            }

            @Override
            public void onNext(SpaceUser spaceUser) {
                // Any vip value above zero counts as VIP, e.g. 0 gives false and 2 gives true.
                isVip = spaceUser.getVip() > 0;
                logger.info("reqSpaceUserInfo msgPrivate vip " + isVip);
                // Non-VIPs always see friendLook on; VIPs see the flag from the cached userInfo,
                // not from spaceUser. Example: isVip false gives on; isVip true with flag 0 gives
                // off.
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal()].setSwitchStatus(!isVip || isVip && userInfo.getFriendLookFlag() == 1);
                // Hide-wealth shows on only for a VIP whose server flag is 1; a non-VIP always
                // sees it off.
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].setSwitchStatus(isVip && spaceUser.getHideWealthFlag() == 1);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].setSwitchStatus(spaceUser.getHideSpaceFlag() == 1);
                // Row visibility follows the server value here, overriding what bindUserInfo set
                // from the cached info.
                hideFamilyLayout.setVisibility(spaceUser.getShowHideFamilyFlag() == 1 ? View.VISIBLE : View.GONE);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].setSwitchStatus(spaceUser.getHideFamilyFlag() == 1);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].setSwitchStatus(spaceUser.getCityShowFlag() == 1);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.relationFlag.ordinal()].setSwitchStatus(spaceUser.getRelationFlag() == 1);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.denyExport.ordinal()].setSwitchStatus(spaceUser.getDenyExport() == 1);
                switchViews[ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag.ordinal()].setSwitchStatus(spaceUser.getRecmdContactsFlag() == 1);
            }
        });
    }

    /**
     * executePendingTransactions commits the show transaction immediately, so the dialog fragment
     * is attached before this method returns.
     */
    private void showPrivacyDialog(ModifyUserInfoTool.EUserInfoFieldType userInfoFieldType) {
        ContactTable dialog = ContactTable.newInstance(userInfoFieldType);
        dialog.setListener(dialogListener);
        dialog.show(getSupportFragmentManager(), "SetPrivacyDialogFragment");
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Writes one field's value into the in-memory userInfo. Field types without a case here, such
     * as closeRecommend, leave userInfo unchanged.
     */
    private void saveFieldValue(ModifyUserInfoTool.EUserInfoFieldType which, int newValue, boolean show) {
        switch (which) {
            case commentFlag:
                userInfo.setCommentFlag(newValue);
                break;
            case shareFlag:
                userInfo.setShareFlag(newValue);
                break;
            case friendLookFlag:
                userInfo.setFriendLookFlag(newValue);
                break;
            case hideWealthFlag:
                userInfo.setHideWealthFlag(newValue);
                break;
            case hideSpaceFlag:
                userInfo.setHideSpaceFlag(newValue);
                break;
            case hideFamilyFlag:
                userInfo.setHideFamilyFlag(newValue);
                break;
            case revMsgFlag:
                userInfo.setRevMsgFlag(newValue);
                break;
            case cityShowFlag:
                userInfo.setCityShowFlag(newValue);
                break;
            case relationFlag:
                userInfo.setRelationFlag(newValue);
                break;
            case denyExport:
                userInfo.setDenyExport(newValue);
                break;
            case recmdContactsFlag:
                userInfo.setRecmdContactsFlag(newValue);
                break;
        }
    }

    /**
     * Upsell dialog for non-VIPs. The title and text are generic unless flag is the hideWealth
     * ordinal, which gets its own pair; confirm opens the VIP purchase screen with msgPrivate.
     */
    private void showOnlyVipDialog(int flag) {
        String hintMsg = ResourceUtil.getString(R.string.only_vip_can_operation);
        String title = ResourceUtil.getString(R.string.hint);
        if(flag == ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()){
            title = ResourceUtil.getString(R.string.hide_wealth_title);
            hintMsg = ResourceUtil.getString(R.string.hide_wealth_only_vip);
        }
        final NormalDialogFragment dialogFragment =
                NormalDialogFragment.newInstance(title, hintMsg,
                        3, 2);
        dialogFragment.setConfirmButtonText(ResourceUtil.getString(R.string.vip_goto))
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener() {
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        BuyVipActivity.launch(SettingsPrivacyActivity.this, userInfo.getUserId(), "msgPrivate");
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        // Hint keeps the interface's default behaviour; the other four confirm
                        // dialogs below do the same.
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                })
                .show(getSupportFragmentManager(), "OnlyVipCanOperaDialog");
    }

    /**
     * Called after the switch has already flipped, so the message matches the new state: on gives
     * the show tips, off the close tips. Cancel flips the switch back, and confirm saves it.
     */
    private void showSameCityShowDialog() {
        String message;
        if(switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].getSwitchStatus()){
            message = ResourceUtil.getString(R.string.show_same_city_show_tips);
        }else{
            message = ResourceUtil.getString(R.string.close_same_city_show_tips);
        }
        NormalDialogFragment.newInstance(
                ResourceUtil.getString(R.string.hint),
                message, 3, 2)
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener(){
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].setSwitchStatus(
                                !switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].getSwitchStatus()
                        );
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag);
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                })
                .show(getSupportFragmentManager(), "SameCityShowDialog");
    }

    /**
     * Maps a stored option value straight to its label. A negative value, or one at or beyond
     * options.length, throws ArrayIndexOutOfBoundsException.
     */
    private String getOptionText(ModifyUserInfoTool.EUserInfoFieldType field, int option) {
        return field.options[option];
    }

    /**
     * Same confirm pattern as the other switches, but confirm stores the switch state only in
     * closeRecommendPrefs. The application name fills the message once when turning on and twice
     * when turning off.
     */
    private void showCloseRecommendDialog() {
        boolean isOpen = switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()].getSwitchStatus();
        String applicationName = SystemInformation.getApplicationName();
        String message;

        if(isOpen){
            message = getString(R.string.close_custom_recommend_open, applicationName);
        }else{
            message = getString(R.string.close_custom_recommend_close, applicationName, applicationName);
        }

        NormalDialogFragment.newInstance(
                getString(R.string.hint),
                message,
                3, 2)
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener(){
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()].setSwitchStatus(
                                !switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()].getSwitchStatus()
                        );
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        closeRecommendPrefs.edit().putBoolean("close_recommend",
                                switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()].getSwitchStatus()).apply();
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                })
                .show(getSupportFragmentManager(), "SureHideFamilyDialog");
    }

    /**
     * Binds views by id into the fields and arrays so later code can reach them by field ordinal.
     * Must run before setup and bindUserInfo, which dereference these slots.
     */
    private void initViews() {
        setBackButtonEnable(true);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.msg_and_privacy_settings));

        imageViews[0] = (ImageView) findViewById(R.id.iv_allow_view_my_attentions_and_fans);
        imageViews[1] = (ImageView) findViewById(R.id.iv_ban_others_export_my_songs);
        imageViews[2] = (ImageView) findViewById(R.id.iv_not_looked_him_remind);
        imageViews[3] = (ImageView) findViewById(R.id.iv_not_look_him_remind);

        textViews[ModifyUserInfoTool.EUserInfoFieldType.commentFlag.ordinal()] = (TextView)findViewById(R.id.tv_commented_permission);
        textViews[ModifyUserInfoTool.EUserInfoFieldType.shareFlag.ordinal()] = (TextView)findViewById(R.id.tv_shared_permission);
        textViews[ModifyUserInfoTool.EUserInfoFieldType.revMsgFlag.ordinal()] = (TextView)findViewById(R.id.tv_send_message_permission);

        switchViews[ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_friend_look);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_hide_wealth);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_hide_contribution);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_hide_family);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_close_custom_recommend);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_tv_same_city_show);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.relationFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_allow_view_my_attentions_and_fans);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.denyExport.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_ban_others_export_my_songs);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag.ordinal()] = (CustomSwitchView) findViewById(R.id.csv_allow_recommend_show_show);

        privateGiftLayout = (RelativeLayout) findViewById(R.id.rl_private_gift);
        hideFamilyLayout = (RelativeLayout) findViewById(R.id.rl_hide_family);
        commentsLayout = (RelativeLayout) findViewById(R.id.rl_comments_your_works);
        shareLayout = (RelativeLayout) findViewById(R.id.rl_share_your_works);
        stealthAccessLayout = (RelativeLayout) findViewById(R.id.rl_stealthaccess_private_settings);
        sendMessageLayout = (RelativeLayout) findViewById(R.id.rl_send_message_to_me);
        blackListLayout = (RelativeLayout) findViewById(R.id.rl_black_list);
        notLookedHimListLayout = (RelativeLayout) findViewById(R.id.rl_not_looked_him_list);
        notLookedHimCountView = (TextView) findViewById(R.id.tv_not_looked_him_count);
        notLookHimListLayout = (RelativeLayout) findViewById(R.id.rl_not_look_him_list);
        notLookHimCountView = (TextView) findViewById(R.id.tv_not_look_him_count);
        TextView commentTv = (TextView) findViewById(R.id.tv_comments_your_works);
        TextView shareTv = (TextView) findViewById(R.id.tv_share_your_works);
        RelativeLayout sameCityShowLayout = (RelativeLayout) findViewById(R.id.rl_same_city_show);
        // In the isVvsingVersion variant the comment and share labels get other wording and the
        // same-city row is hidden; its switch is still bound and listened to.
        if (VVApplication.getApplicationLike().isVvsingVersion()) {
            commentTv.setText(getString(R.string.text_comment_works));
            shareTv.setText(getString(R.string.text_share_works));
            sameCityShowLayout.setVisibility(View.GONE);
        } else {
            sameCityShowLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs first in onCreate, because the click handler's network check and requestSpaceUserInfo
     * depend on these services.
     */
    private void initServices() {
        settingForMe = getServiceProvider(SettingForMe.class);
        status = getServiceProvider(Status.class);
        dataSourceHttpApi = getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    /**
     * Confirms a hide-contribution change on the hideSpaceFlag switch. The message follows the
     * switch's new state, cancel flips it back, and confirm saves it.
     */
    private void showHideContributionDialog() {
        String message;
        if(switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].getSwitchStatus()){
            message = ResourceUtil.getString(R.string.hide_contribution_tip);
        }else{
            message = ResourceUtil.getString(R.string.show_contribution_tip);
        }
        NormalDialogFragment.newInstance(
                ResourceUtil.getString(R.string.hint),
                message,
                3, 2)
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener(){
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].setSwitchStatus(
                                !switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].getSwitchStatus()
                        );
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag);
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                })
                .show(getSupportFragmentManager(), "SureHideContributionDialog");
    }

    /**
     * isClose is the switch's new state and picks the open or close message. Cancel reverts the
     * switch, and confirm saves hideFamilyFlag.
     */
    private void showHideFamilyDialog() {
        boolean isClose = switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].getSwitchStatus();
        NormalDialogFragment.newInstance(
                getString(R.string.hint),
                getString(isClose ? R.string.hide_family_switch_open : R.string.hide_family_switch_close),
                3, 2)
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener(){
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].setSwitchStatus(
                                !switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].getSwitchStatus()
                        );
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag);
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                })
                .show(getSupportFragmentManager(), "SureHideFamilyDialog");
    }

    /**
     * Gives a first paint from the cached userInfo. requestSpaceUserInfo, run in onResume, later
     * overwrites most of these switches with server values.
     */
    private void bindUserInfo() {
        // Message flag 4 is shown as option 3
        if (userInfo.getRevMsgFlag() == 4) {
            userInfo.setRevMsgFlag(3);
        }
        // The row's visibility here comes from the cached flag; a later server reply can change
        // it.
        hideFamilyLayout.setVisibility(userInfo.getShowHideFamilyFlag() == 1 ? View.VISIBLE : View.GONE);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal()].setSwitchStatus(userInfo.getFriendLookFlag() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].setSwitchStatus(userInfo.getHideWealthFlag() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].setSwitchStatus(userInfo.getHideSpaceFlag() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].setSwitchStatus(userInfo.getHideFamilyFlag() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].setSwitchStatus(userInfo.getCityShowFlag() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.relationFlag.ordinal()].setSwitchStatus(userInfo.getRelationFlag() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.denyExport.ordinal()].setSwitchStatus(userInfo.getDenyExport() == 1);
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag.ordinal()].setSwitchStatus(userInfo.getRecmdContactsFlag() == 1);

        textViews[ModifyUserInfoTool.EUserInfoFieldType.commentFlag.ordinal()].setText(getOptionText(ModifyUserInfoTool.EUserInfoFieldType.commentFlag, userInfo.getCommentFlag()));

        textViews[ModifyUserInfoTool.EUserInfoFieldType.shareFlag.ordinal()].setText(getOptionText(ModifyUserInfoTool.EUserInfoFieldType.shareFlag, userInfo.getShareFlag()));
        textViews[ModifyUserInfoTool.EUserInfoFieldType.revMsgFlag.ordinal()].setText(getOptionText(ModifyUserInfoTool.EUserInfoFieldType.revMsgFlag, userInfo.getRevMsgFlag()));

        // close_recommend defaults to false when nothing was stored. The value arrives
        // asynchronously and is applied on the main thread.
        closeRecommendPrefs.getBoolean("close_recommend", false).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyCloseRecommend);
        // Registered here and removed in onDestroy; every eUserLimitChange event triggers a
        // presenter refresh.
        eventCenter.addListener(EventId.eUserLimitChange, this);
    }

    private void applyCloseRecommend(Boolean isClose) {
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()].setSwitchStatus(
                isClose);
    }

    /**
     * Reached only when a VIP turns hiding on. Cancel flips the switch back off, and confirm saves
     * hideWealthFlag.
     */
    private void showHideWealthDialog() {
        NormalDialogFragment.newInstance(
                ResourceUtil.getString(R.string.hide_wealth_title),
                ResourceUtil.getString(R.string.hide_wealth_tip),
                3, 2)
                .setOnButtonClickListener(new NormalDialogFragment.OnButtonClickListener(){
                    @Override
                    public void onCancel(NormalDialogFragment dialog) {
                        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].setSwitchStatus(
                                !switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].getSwitchStatus()
                        );
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(NormalDialogFragment dialog) {
                        saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag);
                        dialog.dismiss();
                    }

                    @Override
                    public void onHint(NormalDialogFragment dialog) {
                        NormalDialogFragment.OnButtonClickListener.super.onHint(dialog);
                    }
                })
                .show(getSupportFragmentManager(), "SureHideContributionDialog");
    }

    /**
     * The new state is not used; the dialog reads the switch itself.
     */
    private void onHideFamilyChanged(boolean isSelected) {
        showHideFamilyDialog();
    }

    private void onCloseRecommendChanged(boolean isSelected) {
        showCloseRecommendDialog();
    }

    /**
     * Sends the switch's current state as "1" or "0", e.g. a switch that is on gives
     * saveUserInfo(key, "1"). The outcome returns through userInfoFieldListener.
     */
    private void saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType key) {
        modifyUserInfoTool.saveUserInfo(key, String.valueOf(switchViews[key.ordinal()].getSwitchStatus() ? 1 : 0));
    }

    /**
     * Attaches a change listener to each switch and the click handler to each row, then creates
     * the save tool and loads userInfo. Depends on initViews having filled every slot used here.
     */
    private void setup() {
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                // A non-VIP cannot change it: the upsell dialog appears and the switch is forced
                // to the opposite of the state just chosen.
                if (!isVip) {
                    showOnlyVipDialog(ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal());
                    switchViews[ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag.ordinal()].setSwitchStatus(!isSelected);
                } else {
                    saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.friendLookFlag);
                }
            }
        });
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.relationFlag.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                // Relation and denyExport are tracked and saved at once, with no confirm dialog.
                updateRelationRemote(isSelected);
                saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.relationFlag);
            }
        });
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.denyExport.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                updateDenyExportRemote(isSelected);
                saveSwitchStatus(ModifyUserInfoTool.EUserInfoFieldType.denyExport);
            }
        });
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                if (!isVip) {
                    showOnlyVipDialog(ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal());
                    switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideWealthFlag.ordinal()].setSwitchStatus(!isSelected);
                } else {
                    toggleHideWealth();
                }
            }
        });
        // City show, contribution and family changes are confirmed first; the dialog's confirm
        // button performs the save.
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.cityShowFlag.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                showSameCityShowDialog();
            }
        });
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideSpaceFlag.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                showHideContributionDialog();
            }
        });
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.hideFamilyFlag.ordinal()].setOnSwitchChangeListener(isChecked -> onHideFamilyChanged(isChecked));
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.closeRecommend.ordinal()].setOnSwitchChangeListener(isChecked -> onCloseRecommendChanged(isChecked));
        // Saves immediately, with the same "1"/"0" encoding as saveSwitchStatus.
        switchViews[ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag.ordinal()].setOnSwitchChangeListener(new CustomSwitchView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isSelected) {
                modifyUserInfoTool.saveUserInfo(ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag, String.valueOf(switchViews[ModifyUserInfoTool.EUserInfoFieldType.recmdContactsFlag.ordinal()].getSwitchStatus() ? 1 : 0));
            }
        });
        privateGiftLayout.setOnClickListener(clickListener);
        commentsLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        sendMessageLayout.setOnClickListener(clickListener);
        stealthAccessLayout.setOnClickListener(clickListener);
        blackListLayout.setOnClickListener(clickListener);
        notLookedHimListLayout.setOnClickListener(clickListener);
        notLookHimListLayout.setOnClickListener(clickListener);

        // The tool is built after the listeners are attached, but it is first used only when a
        // switch changes.
        modifyUserInfoTool = new ModifyUserInfoTool(this);
        modifyUserInfoTool.setListener(userInfoFieldListener);

        // Loaded last; bindUserInfo, which runs right after setup, reads it.
        userInfo = getServiceProvider(LoginManager.class).queryUserInfo();
    }

    /**
     * View callback with the two limit-look counts. A zero count hides its badge, and any other
     * count is formatted with the same string. Example: lookedNot 3 and lookNot 0 show the
     * formatted 3 on the first badge and hide the second.
     */
    @Override
    public void showUserLookStat(QueryUserLookStatRsp queryUserLookStatRsp) {
        int notLookedHimCount = queryUserLookStatRsp.getLookedNotCount();
        int notLookHimCount = queryUserLookStatRsp.getLookNotCount();
        if(notLookedHimCount == 0){
            notLookedHimCountView.setVisibility(View.GONE);
        }else{
            notLookedHimCountView.setVisibility(View.VISIBLE);
            String notLookedHimStr = ResourceUtil.getFormattedString(R.string.not_look_him_count, Integer.valueOf(notLookedHimCount));
            notLookedHimCountView.setText(notLookedHimStr);
        }
        if(notLookHimCount == 0){
            notLookHimCountView.setVisibility(View.GONE);
        }else{
            notLookHimCountView.setVisibility(View.VISIBLE);
            String notLookHimStr = ResourceUtil.getFormattedString(R.string.not_look_him_count, Integer.valueOf(notLookHimCount));
            notLookHimCountView.setText(notLookHimStr);
        }
    }

    /**
     * Lets the presenter replace the reference that onCreate assigned.
     */
    @Override
    public void setPresenter(SettingsPrivacyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is closed instead of being rebuilt
        if (savedInstanceState != null) {
            finish();
            return;
        }
        // Order matters: services before the views, the views before setup wires listeners, and
        // setup loads userInfo before bindUserInfo reads it.
        setContentView(R.layout.activity_msg_and_privacy_settings);
        initServices();
        presenter = new SettingsPrivacyPresenterImpl(this, this);
        presenter.start();
        initViews();
        setup();
        bindUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventCenter.removeListener(this);
        if (spaceUserInfoSubscription != null) {
            spaceUserInfoSubscription.unsubscribe();
        }
    }

    /**
     * Only eUserLimitChange is registered, and it asks the presenter to refresh; the null check
     * covers an event arriving before a presenter exists.
     */
    @Override
    public void onEvent(EventId eventId, EventArgs e) {
        if(presenter != null){
            presenter.refresh();
        }
    }

    /**
     * Constant page name that this screen reports.
     */
    @Override
    public String pageName() {
        return "settingmsgandprivacy";
    }

    /**
     * Refreshes the switches and isVip every time the screen returns to the front, for example
     * after the VIP purchase screen, so a changed VIP state takes effect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestSpaceUserInfo();
    }
}
