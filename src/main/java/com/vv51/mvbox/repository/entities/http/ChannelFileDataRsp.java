/*
 * Wraps a ChannelFileDataResultRsp under result, so the page data sits one level below this
 * response's own fields, and that inner object is itself an Rsp.
 */
package com.vv51.mvbox.repository.entities.http;

public class ChannelFileDataRsp extends Rsp{
    private ChannelFileDataResultRsp result;

    public ChannelFileDataResultRsp getResult() {
        return result;
    }

    public void setResult(ChannelFileDataResultRsp result) {
        this.result = result;
    }
}
