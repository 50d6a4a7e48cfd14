package com.vv51.mvbox.repository.entities.http;

/**
 * Expression (sticker) of a received comment's parent, and of a comment whose response has no
 * expression fields of its own. None of these responses carries the parent's expression (the
 * parent comes as nickname and content only), so there is none to show: no URL and no size,
 * which the comment views treat as "no expression".
 */
public final class ParentExpressionHelper {

    private ParentExpressionHelper() {
    }

    public static String getExpressionUrl(IRecvComment.UIDataSource source) {
        return null;
    }

    public static int getExpressionWidth(IRecvComment.UIDataSource source) {
        return 0;
    }

    public static int getExpressionHeight(IRecvComment.UIDataSource source) {
        return 0;
    }

    public static String getParentExpressionUrl(IRecvComment.UIDataSource source) {
        return null;
    }

    public static int getParentExpressionWidth(IRecvComment.UIDataSource source) {
        return 0;
    }

    public static int getParentExpressionHeight(IRecvComment.UIDataSource source) {
        return 0;
    }
}
