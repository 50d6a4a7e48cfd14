/*
 * Response carrying a list of RecommendedAttention users under users, besides the common Rsp head.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.RecommendedAttention;
import java.util.List;

public class RecommendedAttentionRsp extends Rsp {
    private List<RecommendedAttention> users;

    public List<RecommendedAttention> getUsers() {
        return users;
    }

    public void setUsers(List<RecommendedAttention> users) {
        this.users = users;
    }
}
