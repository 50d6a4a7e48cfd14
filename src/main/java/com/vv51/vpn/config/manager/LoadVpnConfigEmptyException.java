/*
 * Checked exception with no members of its own, so callers must declare or catch it.
 */
package com.vv51.vpn.config.manager;

public final class LoadVpnConfigEmptyException extends Exception {
}
