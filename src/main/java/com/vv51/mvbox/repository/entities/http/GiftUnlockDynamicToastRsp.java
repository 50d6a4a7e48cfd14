/*
 * Extends Rsp without adding fields or methods; instances carry Rsp's state alone.
 */
package com.vv51.mvbox.repository.entities.http;

public class GiftUnlockDynamicToastRsp extends Rsp {
}
