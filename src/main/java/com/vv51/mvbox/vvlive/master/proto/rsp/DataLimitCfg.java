/*
 * Plain holder for three limit items, each null until its setter runs. The getters return exactly
 * the object that was set, and nothing here checks or combines them.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The data limits of the config: space visits by user and by work, gift messages. */
public class DataLimitCfg {
    private DataLimitCfgItem space_user_visit;
    private DataLimitCfgItem space_av_visit;
    private DataLimitCfgItem message_gift;

    public DataLimitCfgItem getSpace_user_visit() { return space_user_visit; }
    public void setSpace_user_visit(DataLimitCfgItem space_user_visit) { this.space_user_visit = space_user_visit; }
    public DataLimitCfgItem getSpace_av_visit() { return space_av_visit; }
    public void setSpace_av_visit(DataLimitCfgItem space_av_visit) { this.space_av_visit = space_av_visit; }
    public DataLimitCfgItem getMessage_gift() { return message_gift; }
    public void setMessage_gift(DataLimitCfgItem message_gift) { this.message_gift = message_gift; }
}
