/*
 * Declares no members, so it carries only what it inherits from Rsp.
 */
package com.vv51.mvbox.repository.entities.http;

public class DiscoverPlayerRedBagRsp extends Rsp {
}
