/*
 * A marker type with no methods; ShowFragment and NullDialogListener implement it.
 */
package showui;

public interface IDialogListener {
}
