/*
 * Fills the room settings page from the room info KShowMaster holds. For name, notice and password
 * it opens an input dialog whose confirmed text is sent as a request and shown only if that
 * request call returns true. Closing the room sends the request and closes the page at once, and
 * the remaining row handlers only write a log line. The presenter registers itself with its view
 * in its constructor, so building it is enough to wire the page.
 */
package qf;

import android.content.Intent;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.dialog.EdittextInputDialogFragment;
import com.vv51.mvbox.kroom.master.proto.rsp.RoomInfo;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import logging.Logger;

/**
 * The room settings page's presenter: shows what KShowMaster knows of the room (name, cover,
 * label, seats, always-open, the password the owner set) and sends the edits the room server
 * takes (name, notice, password, closing the room) through KShowMaster. The pages the other rows
 * open (cover, admins, guests, forbidden and black lists, VIP theme, feedback, label, seat, mic
 * time, limit and right choices) are not in the tree: their clicks are only logged.
 */
public class RoomManagePresenterImpl implements RoomManagePresenter {
    private final Logger log = Logger.getLogger(RoomManagePresenterImpl.class);
    private final BaseFragmentActivity activity;
    private final RoomManageView view;
    private final KShowMaster showMaster;

    public RoomManagePresenterImpl(BaseFragmentActivity activity, RoomManageView view) {
        this.activity = activity;
        this.view = view;
        // Looked up once here; every handler uses this same KShowMaster.
        this.showMaster = activity.getServiceProvider(KShowMaster.class);
        view.setPresenter(this);
    }

    @Override
    public void start() {
        RoomInfo info = showMaster.getKRoomInfo();
        if (info == null) {
            // Without room info the page keeps its blank fields.
            return;
        }
        view.setUserName(info.getRoomName());
        view.setRoomCover(info.getCover());
        view.setRoomLabel(info.getRoomLabelName());
        view.setSeatCount(info.getMicNum());
        view.setAlwaysOpen(info.isNotShutDown());
        String password = showMaster.getUserSetRoomPassword();
        // The password field shows when the room is not private; a null stored password becomes an
        // empty string.
        view.showPassword(!info.isPrivateRoom(), password == null ? "" : password);
    }

    @Override
    public void clear() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onEditRoomName(String roomName) {
        edit(R.string.kroom_room_set, roomName, content -> {
            // The name is shown on the page only when the request call reports true.
            if (showMaster.ClientSetRoomNameReq(content)) {
                view.setUserName(content);
            }
        });
    }

    @Override
    public void onRoomNoticeClick(String roomNotice) {
        edit(R.string.kroom_room_set, roomNotice, content -> {
            if (showMaster.ClientSetRoomNoticeReq(content)) {
                view.setRoomNotice(content);
            }
        });
    }

    @Override
    public void onPasswordClick(String password) {
        edit(R.string.kroom_room_set, password, content -> {
            // an empty password turns the room's password off
            if (showMaster.ClientSetRoomPasswordReq(!content.isEmpty(), content)) {
                // Kept in KShowMaster so that the next start shows the new password.
                showMaster.setUserSetRoomPassword(content);
                view.showPassword(true, content);
            }
        });
    }

    @Override
    public void onBreakRoomClick() {
        // The page closes right after the request is sent, without waiting for any answer.
        showMaster.CloseRoomReq();
        view.closePage();
    }

    @Override
    public void onRoomCoverClick() {
        notInTree("room cover");
    }

    @Override
    public void onRoomManageClick() {
        notInTree("room managers");
    }

    @Override
    public void onRoomGuestClick() {
        notInTree("room guests");
    }

    @Override
    public void onForbidListClick() {
        notInTree("forbidden list");
    }

    @Override
    public void onBlacklistClick() {
        notInTree("black list");
    }

    @Override
    public void onThemeRoomVipClick() {
        notInTree("theme room vip");
    }

    @Override
    public void onAdviceFeedbackClick() {
        notInTree("advice feedback");
    }

    @Override
    public void onMicTimeClick(String micTime) {
        notInTree("mic time");
    }

    @Override
    public void onRoomLimitClick() {
        notInTree("room limit");
    }

    @Override
    public void onVisitAuthClick() {
        notInTree("visit authority");
    }

    @Override
    public void onWheatAuthClick(int type) {
        notInTree("mic authority " + type);
    }

    @Override
    public void onPublicChatAuthClick() {
        notInTree("public chat authority");
    }

    @Override
    public void onRoomLabelClick() {
        notInTree("room label");
    }

    @Override
    public void onRoomModeClick() {
        notInTree("room seats");
    }

    @Override
    public void onTouristSwitchChanged() {
        notInTree("tourist switch");
    }

    @Override
    public void onAutoMicSwitchChanged() {
        notInTree("auto mic switch");
    }

    @Override
    public void onAlwaysOpenClick() {
        notInTree("always open");
    }

    private void notInTree(String what) {
        // Only logs; the row's click changes nothing on the page.
        log.info("room manage: the " + what + " setting's page or request is not in this build");
    }

    private interface OnEdited {
        void onEdited(String content);
    }

    /**
     * Opens an input dialog titled by titleId and filled with current. On confirm, onEdited gets
     * the text, with an empty string in place of null, and the dialog is dismissed on confirm and
     * on cancel alike.
     */
    private void edit(int titleId, String current, OnEdited onEdited) {
        EdittextInputDialogFragment dialog = EdittextInputDialogFragment.newInstance(
                activity.getString(titleId), current, activity.getString(R.string.cancel),
                activity.getString(R.string.confirm));
        dialog.setEdittextInputListener(new EdittextInputDialogFragment.EdittextInputListener() {
            @Override
            public void onConfirm(EdittextInputDialogFragment d, String content) {
                onEdited.onEdited(content == null ? "" : content);
                // dismissAllowingStateLoss does not throw if the activity's state was already
                // saved when the button is pressed.
                d.dismissAllowingStateLoss();
            }

            @Override
            public void onCancel(EdittextInputDialogFragment d) {
                d.dismissAllowingStateLoss();
            }
        });
        // Each edit shows a new dialog under the same tag.
        dialog.show(activity.getSupportFragmentManager(), "RoomManageEditDialog");
    }
}
