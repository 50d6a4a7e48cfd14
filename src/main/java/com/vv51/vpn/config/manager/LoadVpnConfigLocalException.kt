/*
 * An Exception subclass that only carries a given throwable as its cause.
 */
package com.vv51.vpn.config.manager

class LoadVpnConfigLocalException(cause: Throwable) : Exception(cause)
