package expressionlistener;

import expressionitem.ExpressionItem;

/** Taps on the expression panel: an expression (isLocalFace: an emoji of the app) or the delete key. */
public interface ExpressionItemListener {

    void onDeleteExpression();

    void onItemClick(ExpressionItem expressionItem, boolean isLocalFace);
}
