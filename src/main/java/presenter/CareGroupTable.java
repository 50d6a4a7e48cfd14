package presenter;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.repository.entities.http.BaseData;

import callback.DataCallback;

/** Reports a portal the user passed (recordUserPassDoor with its door id); the callback, if any, gets the answer's data. */
public class CareGroupTable extends WelfareRequest<BaseData<JSONObject>, JSONObject> {

    public CareGroupTable(DataCallback<JSONObject> callback) {
        super(callback);
    }

    public void reportPortal(long doorId) {
        request(api().recordUserPassDoor(doorId), rsp -> rsp == null ? null : rsp.getData());
    }
}
