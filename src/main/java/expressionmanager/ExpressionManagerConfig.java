package expressionmanager;

/** What the expression panel shows: the selected-expression area, the emoji, the delete key. */
public class ExpressionManagerConfig {

    private boolean showSelectExpression;
    private boolean showEmoji;
    private boolean showDelete;

    public void setShowSelectExpression(boolean showSelectExpression) {
        this.showSelectExpression = showSelectExpression;
    }

    public void setShowEmoji(boolean showEmoji) {
        this.showEmoji = showEmoji;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }
}
