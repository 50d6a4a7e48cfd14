/*
 * A marker interface with no methods, so implementers take on no calls.
 */
package vcinfo;

public interface VCInfoManagerObserver {
}
