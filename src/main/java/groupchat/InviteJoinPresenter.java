package groupchat;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.GroupInviteRsp;
import com.vv51.mvbox.repository.entities.http.Rsp;
import com.vv51.mvbox.status.Status;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.ToastUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The group invite screen's presenter: reads the invite (by its event id) or the group of a QR
 * code, and joins the group by accepting the invite or through the QR code.
 */
public class InviteJoinPresenter {

    /** retCodes of the invite: taken already, no longer valid, waiting for the managers' check. */
    private static final int CODE_JOINED = 1314;
    private static final int CODE_ACCEPTED = 3;
    private static final int CODE_INVALID = 1320;
    private static final int CODE_EXPIRED = 1322;
    private static final int CODE_WAIT_VERIFY = 1330;

    private final InviteJoinView view;

    public InviteJoinPresenter(InviteJoinView view) {
        this.view = view;
    }

    private DataSourceHttpApi dataSource() {
        return view.getContext().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }

    private boolean isNetAvailable() {
        Status status = view.getContext().getServiceProvider(Status.class);
        if (status != null && !status.isNetAvailable()) {
            ToastUtil.show(R.string.http_network_failure);
            return false;
        }
        return true;
    }

    public void loadInviteInfo(long eventId) {
        load(dataSource().getGroupInviteEvent(eventId));
    }

    public void loadGroupInfo(long groupId) {
        load(dataSource().qrCodeVerifGroup(groupId));
    }

    private void load(Observable<GroupInviteRsp> request) {
        request(request, rsp -> {
            view.showInviteInfo(rsp.getResult());
            showState(rsp.getRetCode());
        });
    }

    public void acceptInvite(long groupId, long inviterUserId, long eventId) {
        join(dataSource().applyForJoinGroup(groupId, inviterUserId, eventId));
    }

    public void joinByQRCode(long groupId) {
        join(dataSource().qrCodeJoinGroup(groupId));
    }

    private void join(Observable<Rsp> request) {
        request(request, rsp -> {
            if (rsp.isSuccess()) {
                view.onJoinSuccess();
            } else if (!showState(rsp.getRetCode()) && rsp.getToatMsg() != null) {
                ToastUtil.show(rsp.getToatMsg());
            }
        });
    }

    /** Sends request when the network is there; a response reaches onResponse on the main thread. */
    private <T extends Rsp> void request(Observable<T> request, Action1<T> onResponse) {
        if (!isNetAvailable()) {
            return;
        }
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> {
                    if (rsp != null) {
                        onResponse.call(rsp);
                    }
                }, error -> ToastUtil.show(R.string.request_fail));
    }

    /** Shows the invite's final state for retCode; false when retCode is none of them. */
    private boolean showState(int retCode) {
        switch (retCode) {
            case CODE_JOINED:
            case CODE_ACCEPTED:
                view.onJoinSuccess();
                return true;
            case CODE_INVALID:
            case CODE_EXPIRED:
                view.setJoinButtonState(ResourceUtil.getString(R.string.group_invite_text_invalidate), R.color.color_999999);
                return true;
            case CODE_WAIT_VERIFY:
                view.setJoinButtonState(ResourceUtil.getString(R.string.open_group_home_join_wait), R.color.color_999999);
                return true;
            default:
                return false;
        }
    }
}
