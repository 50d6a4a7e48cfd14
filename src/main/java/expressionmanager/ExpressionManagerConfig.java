package expressionmanager;

/**
 * What the expression panel shows: the selected-expression area, the emoji, the user's own
 * (custom) expressions, the delete key.
 */
public class ExpressionManagerConfig {

    private boolean showSelectExpression;
    private boolean showEmoji;
    private boolean showDelete;
    private boolean showExpression;

    public void setShowSelectExpression(boolean showSelectExpression) {
        this.showSelectExpression = showSelectExpression;
    }

    public void setShowEmoji(boolean showEmoji) {
        this.showEmoji = showEmoji;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowExpression(boolean showExpression) {
        this.showExpression = showExpression;
    }
}
