/*
 * Extends Rsp with result, a list of GroupBaseInfo. The list is passed by reference and is null
 * unless set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.GroupBaseInfo;
import java.util.List;

public class GroupListRsp extends Rsp {
    private List<GroupBaseInfo> result;

    public List<GroupBaseInfo> getResult() {
        return result;
    }

    public void setResult(List<GroupBaseInfo> result) {
        this.result = result;
    }
}
