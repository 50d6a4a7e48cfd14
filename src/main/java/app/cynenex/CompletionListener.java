/*
 * Callback with a single no-argument method, invoked when some operation finishes.
 */
package app.cynenex;

public interface CompletionListener {

  void onComplete();
}
