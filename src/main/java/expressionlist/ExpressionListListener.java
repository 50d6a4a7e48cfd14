package expressionlist;

import com.vv51.mvbox.repository.entities.http.ExpressionListRsp;

/** The expression sets (downloaded expressions) on the expression panel: selected, unselected, sent. */
public interface ExpressionListListener {

    void clickSelectExpression(ExpressionListRsp.ExpressionListEntry expressionListEntry);

    void onDeleteSelectExpression();

    void clickSendExpression(ExpressionListRsp.ExpressionListEntry expressionListEntry);
}
