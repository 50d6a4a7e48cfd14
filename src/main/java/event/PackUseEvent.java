package event;

import com.vv51.mvbox.repository.entities.http.UseCommonPackPropRsp;

/** A knapsack item (a common prop) was used: what the server said it used. */
public class PackUseEvent {

    private UseCommonPackPropRsp.UseCommonPackPropRspInfo result;

    public UseCommonPackPropRsp.UseCommonPackPropRspInfo getResult() {
        return result;
    }

    public void setResult(UseCommonPackPropRsp.UseCommonPackPropRspInfo result) {
        this.result = result;
    }
}
