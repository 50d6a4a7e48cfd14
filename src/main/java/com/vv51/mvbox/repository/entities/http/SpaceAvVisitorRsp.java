/*
 * Stores a list of MemberAdapter entries on top of Rsp, written through its one setter.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.module.MemberAdapter;
import java.util.List;

public class SpaceAvVisitorRsp extends Rsp {
    private List<MemberAdapter> spaceAvVisitor;

    public void setSpaceAvVisitor(List<MemberAdapter> spaceAvVisitor) {
        this.spaceAvVisitor = spaceAvVisitor;
    }
}
