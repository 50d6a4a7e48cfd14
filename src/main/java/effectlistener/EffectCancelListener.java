package effectlistener;

/** The effects picker's "none" cell was tapped: no effect. */
public interface EffectCancelListener {
    void onCancel();
}
