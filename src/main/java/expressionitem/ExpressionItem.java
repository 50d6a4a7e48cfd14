package expressionitem;

/** An expression (or emoji) of the expression panel: the text it puts into the input. */
public class ExpressionItem {

    private final CharSequence content;

    public ExpressionItem(CharSequence content) {
        this.content = content;
    }

    public CharSequence getContent() {
        return content;
    }
}
