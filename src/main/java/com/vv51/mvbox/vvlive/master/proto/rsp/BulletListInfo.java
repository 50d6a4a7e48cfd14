package com.vv51.mvbox.vvlive.master.proto.rsp;

/** One barrage (bullet comment) setting of the user, as the barrage list answers it. */
public class BulletListInfo {
}
