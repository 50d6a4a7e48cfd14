package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/**
 * The answer to a query of a block upload: the state of each block already sent and the node
 * that takes the rest.
 */
public class BlockQueryUploadRsp extends VVProtoRsp {
    public Info info;

    public static class Info {
        public BlockInfo[] blocks;
        public String sourceFileUri;
        public String upFileNode;
        public String upFileIp;
    }

    public static class BlockInfo {
        public int status;
    }
}
