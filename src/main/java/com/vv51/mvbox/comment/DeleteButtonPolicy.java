package com.vv51.mvbox.comment;

import permission.PlayPermission;

/**
 * Whose comments show a delete button by default: the logged-in user's own.
 */
public final class DeleteButtonPolicy {

    private DeleteButtonPolicy() {
    }

    public static boolean canDelete(String userId) {
        return PlayPermission.isCurrentUser(userId);
    }
}
