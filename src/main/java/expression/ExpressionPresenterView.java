package expression;

/** A page that hosts an expression panel (the birthday page names it; it calls no member). */
public interface ExpressionPresenterView {
}
