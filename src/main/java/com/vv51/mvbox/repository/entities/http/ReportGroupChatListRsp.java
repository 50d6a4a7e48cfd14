/*
 * Response carrying a list of ReportGroupChat entries under result, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.ReportGroupChat;
import java.util.List;

public class ReportGroupChatListRsp extends Rsp {
    private List<ReportGroupChat> result;

    public List<ReportGroupChat> getResult() {
        return result;
    }

    public void setResult(List<ReportGroupChat> result) {
        this.result = result;
    }
}
