/*
 * Declares no members, so only what Rsp holds is carried.
 */
package com.vv51.mvbox.repository.entities.http;

public class LuckyGiftConfigRsp extends Rsp {
}
