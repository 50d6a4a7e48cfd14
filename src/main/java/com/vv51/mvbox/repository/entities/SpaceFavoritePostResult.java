/*
 * Favorite-post reply with its own int retCode beside a paged result; unlike the Rsp types here,
 * it does not extend Rsp.
 */
package com.vv51.mvbox.repository.entities;

import com.obleria.base.model.InsBaseData;
import com.vv51.base.data.PostEntity;

import java.util.List;

public class SpaceFavoritePostResult {
    private int retCode;
    /**
     * Null until set; it holds a List of PostEntity inside the generic InsBaseData.
     */
    private InsBaseData<List<PostEntity>> result;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /** The page of favorite posts: the posts and whether more follow. */
    public InsBaseData<List<PostEntity>> getResult() {
        return result;
    }

    public void setResult(InsBaseData<List<PostEntity>> result) {
        this.result = result;
    }
}
