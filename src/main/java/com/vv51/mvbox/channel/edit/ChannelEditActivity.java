/*
 * Lets a channel member edit a channel's head media, name and description, and open the type,
 * invite link, administrator, subscriber and blacklist screens, collecting every change in one
 * ChannelEditInfo. onCreate reads a ChannelInfoRsp extra into that object through initData, then
 * initView wires the views; initListeners must run before initHeadView because it assigns
 * headContainer. Child screens are started through result launchers, and the data they return is
 * folded back into the ChannelEditInfo and the row labels, setting infoChanged. Saving validates
 * the fields and hands them to the LuckyGiftRequestManager, whose onChannelUpdated callback stores
 * the saved values and finishes. finish posts a ChannelInfoUpdateEvent only when infoChanged is
 * set.
 */
package com.vv51.mvbox.channel.edit;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import channeltype.ChannelTypeText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.channel.info.ExitChannelManager;
import com.vv51.mvbox.repository.entities.ChannelInfoRsp;
import com.vv51.mvbox.repository.entities.http.ChannelUpdateParams;
import com.vv51.mvbox.util.StringUtils;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.statusbar.StatusBarStyle;
import com.vv51.mvbox.util.statusbar.StatusBarType;
import com.vv51.mvbox.util.ToastUtil2;

import channelevents.ChannelInfoUpdateEvent;

import java.io.File;
import java.io.Serializable;

import screen.ActivitySnapshots;

import media.AlbumCompileView;
import media.HeadMediaInfo;

@StatusBarStyle(type = StatusBarType.PIC, isDark = true, needOffsetId = {
    "tv_cancel",
    "tv_complete",
    "ll_user_head"
})
@Route(path = "/channel/ChannelEditActivity")
public class ChannelEditActivity extends BaseFragmentActivity
    implements LayoutRes2, DeleteChannelDialog.PlayControlCallback {

    // Shake feedback for invalid input: the field moves 10 pixels right and back, oscillating 4
    // times over 500 ms, so each cycle takes 125 ms.
    private static final float TRANSLATION_DX = 10;
    private static final float CYCLES_COUNT = 4;
    private static final long ANIM_DURATION = 500;

    // Working copy of the channel being edited. It stays null when the intent lacks a
    // ChannelInfoRsp, and in that case initView sets nothing up.
    private ChannelEditInfo context;
    private FrameLayout nameLayout;
    private EditText nameEdit;
    private FrameLayout descLayout;

    private EditText descEdit;
    // Current head media. It is built from the channel's photo or video in initHeadView, replaced
    // through setHeadImageInfo, and sent with the name and description on save.
    private HeadMediaInfo headImageInfo;
    private StringRes3 administratorItem;
    private StringRes3 subscriberItem;
    private View headContainer;
    private BridgeStats headView;

    private StringRes3 typeItem;

    // Set by every applied child result and by onChannelUpdated; finish posts the update event
    // only when it is true.
    private boolean infoChanged;

    // The launchers are created as field initialisers because androidx requires
    // registerForActivityResult to run before the activity reaches STARTED. Each one pairs a child
    // screen's contract with the handler that folds its result into context.
    private final ActivityResultLauncher<EditChannelTypeData> typeLauncher = registerForActivityResult(
        new EditChannelTypeActivity.EditChannelTypeContract(), this::onEditTypeResult);
    private final ActivityResultLauncher<EditChannelTypeData> shareLinkLauncher = registerForActivityResult(
        new ChannelShareLinkActivity.ShareLinkContract(), this::onShareLinkResult);
    private final ActivityResultLauncher<EditChannelMemberData> administratorsLauncher = registerForActivityResult(
        new ChannelAdministratorsActivity.AdminResultContract(), this::onAdministratorsResult);
    private final ActivityResultLauncher<EditChannelMemberData> subscribersLauncher = registerForActivityResult(
        new ChannelSubscribersActivity.SubscribersContract(), this::onSubscribersResult);

    // Created in initView with this activity as its callback target; it drives head selection and
    // the channel update request.
    private LuckyGiftRequestManager presenter;

    private final ActivityResultLauncher<EditChannelMemberData> blacklistLauncher = registerForActivityResult(
        new ChannelMemberBlacklistActivity.BlacklistActivityContract(), this::onBlacklistResult);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance closes instead of rebuilding, so the screen is only ever built from
        // the original intent extras.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_channel_edit);

        this.initData();
        this.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // headView is null when initView returned early for a missing channel, hence the check.
        if (headView != null) {
            headView.release();
        }
    }

    @Override
    public void finish() {
        // Cancel and a successful update both leave through here, so listeners receive the edited
        // ChannelEditInfo once, on exit.
        if (infoChanged) {
            ku0.AppEventBus.getDefault().post(new ChannelInfoUpdateEvent(context));
        }
        super.finish();
    }

    private void initData() {
        Serializable dataObject = getIntent().getSerializableExtra("channel_info_rsp");
        // A missing or wrongly typed extra leaves context null.
        if (!(dataObject instanceof ChannelInfoRsp)) {
            return;
        }

        ChannelInfoRsp data = (ChannelInfoRsp) dataObject;
        ChannelInfoRsp.ChannelInfo info = data.getChannel();
        ChannelInfoRsp.UserInfo userInfo = data.getChannelUser();
        context = new ChannelEditInfo();

        context.setChannelId(info.getChannelId());
        context.setChannelAuth(userInfo.getChannelAuth());
        int channelType = info.getChannelType();
        context.setChannelType(channelType);
        context.setAdministratorCount(info.getAdministratorCount());
        context.setSubscriberCount(info.getSubscriberCount());
        context.setPrivateChannelShareId(info.getPrivateChannelShareId());
        // The public share id is copied only when the type is 0. For any other type it stays null
        // until a type or share-link result sets it.
        if (channelType == 0) {
            context.setPublicChannelShareId(info.getChannelShareId());
        }

        context.setChannelPhoto(info.getChannelPhoto());
        context.setChannelVideoUrl(info.getChannelVideoUrl());
        context.setChannelName(info.getChannelName());
        context.setChannelDescription(info.getChannelDescription());
    }

    private void initView() {
        if (context == null) {
            return;
        }

        // Order matters: initListeners assigns headContainer, which initHeadView passes to
        // BridgeStats and onScrollChanged reads later.
        presenter = new LuckyGiftRequestManager(this);
        initListeners();
        initHeadView();
        initTypeItem();
        initLinkItem();
        initAdministratorItem();
        initSubscriberItem();
        initBlacklistItem();
        initDeleteButton();
    }

    // Turns the local file paths of a newly chosen head into file URIs for the head view. An image
    // is shown alone; anything else shows its cover as the thumbnail and passes the media URI as
    // the second argument. Any exception, such as a null path reaching the File constructor, is
    // swallowed and leaves the head view as it was.
    private void updateHeadImage(HeadMediaInfo headImage) {
        try {
            String uri = Uri.fromFile(new File(headImage.getPath())).toString();
            if (headImage.isImage()) {
                headView.setHead(uri, null);
            } else {
                String thumbUri = Uri.fromFile(new File(headImage.getCoverPath())).toString();
                headView.setHead(thumbUri, uri);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public HeadMediaInfo getHeadImageInfo() {
        return headImageInfo;
    }

    @Override
    public void setHeadImageInfo(HeadMediaInfo headImageInfo) {
        // Stored before the redraw, so a later preview tap or save uses the same media that is
        // displayed.
        this.headImageInfo = headImageInfo;
        updateHeadImage(headImageInfo);
    }

    // Copies the saved values into context and marks them changed before finishing, so the event
    // posted in finish carries the new name, description and media.
    @Override
    public void onChannelUpdated(ChannelUpdateParams params) {
        context.setChannelName(params.getChannelName());
        context.setChannelDescription(params.getChannelDescription());
        context.setChannelPhoto(params.getChannelPhoto());
        context.setChannelVideoUrl(params.getChannelVideoUrl());
        infoChanged = true;
        finish();
    }

    @Override
    public void setShowLoading(boolean showLoading) {
        // While loading, the screen also stops taking touches, and onBackPressed ignores back
        // presses.
        showLoading(showLoading, 2);
        ActivitySnapshots.setInteractive(this, !showLoading);
    }

    @Override
    public void exitChannel() {
        // Hands the channel id to the shared ExitChannelManager for its delete-and-exit flow.
        ExitChannelManager.getInstance().exitDelete(this, context.getChannelId());
    }

    private void initListeners() {
        View cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this::onCancelClick);

        View completeView = findViewById(R.id.tv_complete);
        completeView.setOnClickListener(this::onCompleteClick);

        // Kept as a field because initHeadView and onScrollChanged both use it after this method
        // returns.
        headContainer = findViewById(R.id.cfl_head);

        NestedScrollView scroller = findViewById(R.id.nsv_edit);
        View title = findViewById(R.id.fl_toolbar);
        // The cast selects NestedScrollView's own listener type for the lambda. title and scroller
        // are captured so the handler can restyle the toolbar.
        scroller.setOnScrollChangeListener(
            (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY)
                -> onScrollChanged(title, scroller, scrollX, scrollY, oldScrollX, oldScrollY));
    }

    private void onCancelClick(View view) {
        finish();
    }

    private void onCompleteClick(View view) {
        saveChannel();
    }

    @NonNull
    private static TranslateAnimation createShakeAnimation() {
        TranslateAnimation shakeAnimation = new TranslateAnimation(0, TRANSLATION_DX, 0, 0);
        shakeAnimation.setDuration(ANIM_DURATION);
        shakeAnimation.setInterpolator(new CycleInterpolator(CYCLES_COUNT));
        return shakeAnimation;
    }

    private void onScrollChanged(
        View title,
        NestedScrollView target,
        int dx,
        int dy,
        int oldDx,
        int oldDy) {

        // The toolbar gets a background once the content scrolls past the head's top margin
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) headContainer.getLayoutParams();
        // Example: with a top margin of 120 px, scrolling to dy 130 paints the toolbar white, and
        // scrolling back to 100 clears it. The null checks keep each scroll event from resetting a
        // background that is already in the wanted state.
        Drawable background = title.getBackground();
        if (dy > params.topMargin) {
            if (background == null) {
                title.setBackgroundResource(R.color.white);
            }
        } else {
            if (background != null) {
                title.setBackground(null);
            }
        }
    }

    private void initTypeItem() {
        View view = findViewById(R.id.layout_channel_type);
        View divider = findViewById(R.id.view_divider_channel_type);
        // Only the owner sees the type row. For others the row and its divider are hidden and
        // typeItem stays null, so only code reachable from this row may touch typeItem.
        if (!ChannelMember.isOwner(context.getChannelAuth())) {
            view.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            return;
        }

        typeItem = new StringRes3(view);
        typeItem.bind(R.drawable.ui_home_largescreen_article_icon_channeltype_nor,
            R.string.channel_type, ChannelTypeText.getText(context.getChannelType()));
        typeItem.setOnClickListener(this::onChannelTypeClick);
    }

    private void initLinkItem() {
        // The link and blacklist rows show no value text, so they are not kept as fields. The
        // administrator and subscriber rows are kept because results update their counts.
        StringRes3 linkItem = new StringRes3(findViewById(R.id.layout_channel_link));
        linkItem.bind(R.drawable.ui_home_largescreen_article_icon_invitationlink_nor,
            R.string.invite_link, "");
        linkItem.setOnClickListener(this::openShareLink);
    }

    private void openShareLink(View view) {
        // Shares createTypeData with the type screen, so both screens receive the same id, type,
        // share ids and auth.
        shareLinkLauncher.launch(createTypeData());
    }

    private void initAdministratorItem() {
        administratorItem = new StringRes3(findViewById(R.id.layout_channel_admins));
        administratorItem.bind(R.drawable.ui_home_largescreen_article_icon_administrators_nor,
            R.string.administrator, String.valueOf(context.getAdministratorCount()));
        administratorItem.setOnClickListener(this::openAdministrators);
    }

    private void initSubscriberItem() {
        subscriberItem = new StringRes3(findViewById(R.id.layout_channel_subscribers));
        subscriberItem.bind(R.drawable.ui_home_largescreen_article_icon_subscriber_nor,
            R.string.subscriber, String.valueOf(context.getSubscriberCount()));
        subscriberItem.setOnClickListener(this::openSubscribers);
    }

    private void initBlacklistItem() {
        StringRes3 blacklistItem = new StringRes3(
            findViewById(R.id.layout_channel_blacklist));
        blacklistItem.bind(R.drawable.ui_home_largescreen_article_icon_prohibitedusers_nor,
            R.string.blacklist_users, "");
        blacklistItem.setOnClickListener(this::openBlacklist);
    }

    private void initDeleteButton() {
        View deletButton = findViewById(R.id.tv_del_channel);
        // Only the owner sees the delete button, but the click listener is attached for everyone.
        deletButton.setVisibility(
            ChannelMember.isOwner(context.getChannelAuth()) ? View.VISIBLE : View.GONE);
        deletButton.setOnClickListener(this::onDeleteChannelClick);
    }

    // Opens a confirmation dialog that names the channel, with this activity as its callback.
    // Example: a channel with 999 subscribers gets the dialog, and one with 1000 gets the toast
    // instead.
    private void onDeleteChannelClick(View view) {
        // Channels with 1000 or more subscribers cannot be deleted
        if (context.getSubscriberCount() < 1000) {
            DeleteChannelDialog delDialog = DeleteChannelDialog.newInstance(
                ResourceUtil.getFormattedString(R.string.del_channel_confirm_tips, context.getChannelName()),
                ResourceUtil.getString(R.string.del_channel_for_all));
            delDialog.setCallback(this);
            delDialog.show(getSupportFragmentManager(), "");
        } else {
            ToastUtil2.showToast(getString(R.string.cannot_del_channel_tips));
        }
    }

    private void onChannelTypeClick(View view) {
        typeLauncher.launch(createTypeData());
    }

    @NonNull
    private EditChannelTypeData createTypeData() {
        EditChannelTypeData typeData = new EditChannelTypeData();
        // The type and share-link screens take the channel id as a String, while the member
        // screens take the long directly.
        typeData.setChannelId(String.valueOf(context.getChannelId()));
        typeData.setChannelType(context.getChannelType());
        typeData.setPrivateChannelShareId(context.getPrivateChannelShareId());
        typeData.setPublicChannelShareId(context.getPublicChannelShareId());
        typeData.setChannelAuth(context.getChannelAuth());
        return typeData;
    }

    private void openAdministrators(View view) {
        EditChannelMemberData memberData = new EditChannelMemberData();
        memberData.setChannelId(context.getChannelId());
        memberData.setAdministratorCount(context.getAdministratorCount());
        memberData.setChannelAuth(context.getChannelAuth());
        administratorsLauncher.launch(memberData);
    }

    // A null result means the type screen returned nothing to apply, so context and the row keep
    // their values.
    private void onEditTypeResult(EditChannelTypeData result) {
        if (result == null) {
            return;
        }
        applyEditType(result);
    }

    private void onSubscribersResult(EditChannelMemberData result) {
        if (result == null) {
            return;
        }
        applySubscriberCount(result);
    }

    // The blacklist screen returns both counts, so both rows are refreshed.
    private void onBlacklistResult(EditChannelMemberData result) {
        if (result == null) {
            return;
        }
        applySubscriberCount(result);
        applyAdministratorCount(result);
    }

    // Uses applyTypeData rather than applyEditType because the link row exists for every user,
    // while typeItem is null for non-owners.
    private void onShareLinkResult(EditChannelTypeData result) {
        if (result == null) {
            return;
        }
        applyTypeData(result);
    }

    private void applyEditType(EditChannelTypeData result) {
        applyTypeData(result);
        typeItem.setValue(ChannelTypeText.getText(context.getChannelType()));
    }

    private void applyTypeData(EditChannelTypeData result) {
        context.setChannelType(result.getChannelType());
        context.setPrivateChannelShareId(result.getPrivateChannelShareId());
        context.setPublicChannelShareId(result.getPublicChannelShareId());
        infoChanged = true;
    }

    // Stores the returned count, marks the info changed and rewrites the row's value text from
    // context, so the row and context cannot drift apart.
    private void applySubscriberCount(EditChannelMemberData result) {
        context.setSubscriberCount(result.getSubscriberCount());
        infoChanged = true;
        subscriberItem.setValue(String.valueOf(context.getSubscriberCount()));
    }

    private void applyAdministratorCount(EditChannelMemberData result) {
        context.setAdministratorCount(result.getAdministratorCount());
        infoChanged = true;
        administratorItem.setValue(String.valueOf(context.getAdministratorCount()));
    }

    private void onAdministratorsResult(EditChannelMemberData result) {
        if (result == null) {
            return;
        }
        applyAdministratorCount(result);
    }

    // The subscribers screen gets only the id and subscriber count; administrator data goes to the
    // administrators and blacklist screens.
    private void openSubscribers(View view) {
        EditChannelMemberData memberData = new EditChannelMemberData();
        memberData.setChannelId(context.getChannelId());
        memberData.setSubscriberCount(context.getSubscriberCount());
        subscribersLauncher.launch(memberData);
    }

    private void openBlacklist(View view) {
        EditChannelMemberData memberData = new EditChannelMemberData();
        memberData.setChannelId(context.getChannelId());
        memberData.setAdministratorCount(context.getAdministratorCount());
        memberData.setSubscriberCount(context.getSubscriberCount());
        blacklistLauncher.launch(memberData);
    }

    // Previews the current head media, including any later replaced through setHeadImageInfo, only
    // when AlbumCompileView.canPreview accepts it.
    private void onHeadClick(View view) {
        HeadMediaInfo info = getHeadImageInfo();
        if (AlbumCompileView.canPreview(info)) {
            AlbumCompileView.preview(info);
        }
    }

    private void onHeadSetClick(View view) {
        // Starts head selection through the presenter, with this activity as the host.
        presenter.selectHead(ChannelEditActivity.this);
    }

    // Validates before sending. An empty name or one over 255 characters shakes the name field,
    // and a description over 255 characters shakes the description field. The name is checked
    // first, so only one field shakes per tap: a 256-character name stops at the first check even
    // if the description is valid. A null description Editable counts as an empty string.
    private void saveChannel() {
        Editable nameText = nameEdit.getText();
        if (TextUtils.isEmpty(nameText) || (nameText.length() > 255)) {
            nameLayout.startAnimation(createShakeAnimation());
            return;
        }

        Editable descText = descEdit.getText();
        String description = descText != null ? descText.toString() : "";
        if (description.length() > 255) {
            descLayout.startAnimation(createShakeAnimation());
            return;
        }

        // The request uses the edited texts and headImageInfo; context is updated only when
        // onChannelUpdated reports the saved values.
        presenter.updateChannel(context.getChannelId(), nameText.toString(), headImageInfo, description);
    }

    // Shows the current photo and video, then rebuilds headImageInfo from them. A video URL yields
    // a head with the photo as its cover, a photo alone yields an image head, and with neither
    // headImageInfo stays null.
    private void initHeadView() {
        String photo = context.getChannelPhoto();
        String video = context.getChannelVideoUrl();
        ImageContentView avatarView = findViewById(R.id.bsd_head);
        RelativeLayout playLayout = findViewById(R.id.rl_head);
        headView = new BridgeStats(avatarView, playLayout, headContainer);
        headView.setHead(photo, video);
        if (!StringUtils.isEmpty(video)) {
            headImageInfo = new HeadMediaInfo();
            headImageInfo.setType(3);
            headImageInfo.setPath(video);
            headImageInfo.setCoverPath(photo);
        } else if (!StringUtils.isEmpty(photo)) {
            headImageInfo = new HeadMediaInfo();
            headImageInfo.setType(1);
            headImageInfo.setPath(photo);
        }
        headContainer.setOnClickListener(this::onHeadClick);

        View headSetView = findViewById(R.id.tv_set_head);
        headSetView.setOnClickListener(this::onHeadSetClick);

        // The edit fields start from context and saveChannel reads them back; the layouts around
        // them are the views that shake on invalid input.
        nameEdit = findViewById(R.id.et_channel_name);
        nameEdit.setText(context.getChannelName());
        nameLayout = findViewById(R.id.fl_channel_name);

        descEdit = findViewById(R.id.et_channel_desc);
        descEdit.setText(context.getChannelDescription());
        descLayout = findViewById(R.id.fl_channel_desc);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the loading indicator is showing.
        if (isShowLoading()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public String pageName() {
        return null;
    }
}
