/*
 * Parses the notification's JSON into PushLiveInfo with fastjson and hands it to the show master;
 * updateInfo does the work for the data given at construction.
 */
package showevent;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.service.VVServiceProvider;
import com.vv51.mvbox.service.VvServiceProviderFactory;
import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;

/** Applies the room info of a live client notification (type 1) to the live show. */
public class ClientInfoUpdater {

    @VVServiceProvider
    private final ShowMaster mShowMaster = VvServiceProviderFactory.get(ShowMaster.class);
    private final String mData;

    public ClientInfoUpdater(String data) {
        mData = data;
    }

    public void updateInfo() {
        PushLiveInfo info = JSON.parseObject(mData, PushLiveInfo.class);
        // If parsing yields null, the room info is left as it was.
        if (info != null) {
            mShowMaster.setRoomInfo(info);
        }
    }
}
