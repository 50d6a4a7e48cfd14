/*
 * A marker interface with no methods, which NullSessionView implements.
 */
package session;

public interface ISessionView {
}
