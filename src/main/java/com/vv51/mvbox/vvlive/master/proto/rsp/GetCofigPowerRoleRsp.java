package com.vv51.mvbox.vvlive.master.proto.rsp;

/**
 * The live room's role/power configuration and its version. The four tables are kept as parsed
 * (their layout is not in the tree), so the cached copy is written back unchanged.
 */
public class GetCofigPowerRoleRsp extends VVProtoRsp {
    public String version;
    public Object configRole;
    public Object configPower;
    public Object configRolePower;
    public Object configPowerRoleRole;
}
