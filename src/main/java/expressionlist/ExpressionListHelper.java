package expressionlist;

import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;

/** What sending an expression of a set does where the input sends it with the text: it selects it. */
public final class ExpressionListHelper {

    private ExpressionListHelper() {
    }

    public static void sendExpressionEntry(ExpressionListListener listener, ExpressionListRsp.ExpressionListEntry expressionListEntry) {
        listener.clickSelectExpression(expressionListEntry);
    }
}
