/*
 * An empty abstract base class that declares no members or state.
 */
package jsbase;

public abstract class BaseJsHandler {
}
