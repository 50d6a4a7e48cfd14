package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.productionalbum.square.bean.AlbumSquareTabBean;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.ArrayList;

/**
 * The server's response that DataSourceHttpApi binds with fastjson; the common head is Rsp's.
 * The album square's tabs (`workTypes`: the field name is a guess, the tree holds no reply).
 */
public class AlbumSquareTabRsp extends Rsp {

    private ArrayList<AlbumSquareTabBean> workTypes;

    public ArrayList<AlbumSquareTabBean> getWorkTypes() {
        return workTypes;
    }

    public void setWorkTypes(ArrayList<AlbumSquareTabBean> workTypes) {
        this.workTypes = workTypes;
    }
}
