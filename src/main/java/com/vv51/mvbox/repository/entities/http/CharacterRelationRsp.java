/*
 * Extends Rsp with a RelationDTOBean result that setResult can store; this class offers no getter
 * for it.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RelationDTOBean;

public class CharacterRelationRsp extends Rsp {
    private RelationDTOBean result;

    public void setResult(RelationDTOBean result) {
        this.result = result;
    }
}
