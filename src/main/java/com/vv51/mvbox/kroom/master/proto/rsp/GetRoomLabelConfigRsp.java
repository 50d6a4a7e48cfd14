/*
 * Response built on Rsp carrying result, a list of Label entries that each pair a numeric id with
 * a name.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class GetRoomLabelConfigRsp extends Rsp {
    public List<Label> result;

    public static class Label{
        public int roomLabelID;
        public String roomLabelName;
    }
}
