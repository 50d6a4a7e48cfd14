/*
 * Acts as presenter for the room red packet send page and registers itself with the view in the
 * constructor. getRedPacketConfig fetches the red packet settings and sendRedPacketGift posts a
 * send. Each result reaches the view on the main thread. Services are looked up from the
 * application's service factory on every call, so the presenter holds only the view.
 */
package com.vv51.mvbox.redpacketsend;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.login.LoginManager;
import com.vv51.mvbox.repository.RepositoryService;
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi;
import com.vv51.mvbox.repository.entities.http.RoomSendRedPacketBean;
import com.vv51.mvbox.service.ServiceFactory;
import com.vv51.mvbox.util.ResourceUtil;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The room red packet send page's presenter: the red packet settings (getHongBaoConfig) and the
 * send (sendRedPacketGift); a send that goes through closes the page, its message shown.
 */
public class HomeHotTable implements KRoomVideoLocalTable {

    private final KRoomVideoPlayedTable view;

    public HomeHotTable(KRoomVideoPlayedTable view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public boolean isLogin() {
        return factory().getServiceProvider(LoginManager.class).hasAnyUserLogin();
    }

    @Override
    public void getRedPacketConfig() {
        // A failed request and a null reply both reach the view as a null config, so
        // handleConfigData has to accept null.
        api().getRedPacketConfig().observeOn(AndroidSchedulers.mainThread())
                .subscribe(rsp -> view.handleConfigData(rsp == null ? null : rsp.getResult()), e -> view.handleConfigData(null));
    }

    @Override
    public void sendRedPacketGift(RoomSendRedPacketBean bean) {
        // A request error always reports the local failed string with closeSuccess false, so the
        // page stays open.
        api().sendRedPacketGift(bean).observeOn(AndroidSchedulers.mainThread()).subscribe(rsp -> {
            // A null reply counts as a failed send. The server's message is shown when it is
            // present; otherwise a local sent or failed string is used. For example, a successful
            // reply with an empty message shows the sent text and closes the page.
            boolean sent = rsp != null && rsp.isSuccess();
            String message = rsp == null ? null : rsp.getToatMsg();
            if (message == null || message.isEmpty()) {
                message = ResourceUtil.getString(sent ? R.string.room_red_packet_sent : R.string.room_red_packet_send_failed);
            }
            view.dealSendRedPacketFinish(message, sent);
        }, e -> view.dealSendRedPacketFinish(ResourceUtil.getString(R.string.room_red_packet_send_failed), false));
    }

    private static ServiceFactory factory() {
        return VVApplication.getApplicationLike().getServiceFactory();
    }

    private static DataSourceHttpApi api() {
        return factory().getServiceProvider(RepositoryService.class).getDataSource(DataSourceHttpApi.class);
    }
}
