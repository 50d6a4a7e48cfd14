/*
 * Carries only the VVProtoRsp head: the result code and toast texts.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class UseExperienceDoubleCardRsp extends VVProtoRsp {
}
