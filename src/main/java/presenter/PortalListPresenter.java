/*
 * Asks for the user's portal list through WelfareRequest and unwraps the twice-nested answer for
 * the callback.
 */
package presenter;

import com.vv51.mvbox.repository.entities.http.BaseData;
import com.vv51.mvbox.repository.entities.http.PortalInfo;

import java.util.ArrayList;
import java.util.List;

import callback.DataCallback;

/** The user's portals (pass-door red packets) from getUserPassDoorList; none when the answer holds none. */
public class PortalListPresenter extends WelfareRequest<BaseData<BaseData<List<PortalInfo>>>, List<PortalInfo>> {

    public PortalListPresenter(DataCallback<List<PortalInfo>> callback) {
        super(callback);
    }

    public void requestPortalList() {
        request(api().getUserPassDoorList(), rsp -> {
            // A null answer, a null inner body or a null list each becomes an empty list, so the
            // callback never gets null.
            BaseData<List<PortalInfo>> inner = rsp == null ? null : rsp.getData();
            List<PortalInfo> list = inner == null ? null : inner.getData();
            return list == null ? new ArrayList<>() : list;
        });
    }
}
