/*
 * Describes the chorus state of a room: the inviting and invited users, the song setting, the
 * current ChorusState and two remaining-time values. pack converts the protobuf ChorusInfo into
 * this form, building the nested users and setting through KRoomUser.pack and ChorusSetting.pack,
 * and maps a null message to NullChorusInfo.getInstance(). The is* checks read state and setting
 * together.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.kroom.constfile.Const;
import com.vv51.vvmusic.roomproto.MessageCommonMessages;

import java.io.Serializable;

public class ChorusInfo implements Serializable {
  private static final long serialVersionUID = 1L;
  private int chorus_left_time;
  private KRoomUser invitedinfo;
  private KRoomUser inviterinfo;
  private ChorusSetting setting;
  private Const.ChorusState state;
  private int wait_left_time;

  public int getChorus_left_time() {
    return this.chorus_left_time;
  }

  public KRoomUser getInvitedinfo() {
    return this.invitedinfo;
  }

  public KRoomUser getInviterinfo() {
    return this.inviterinfo;
  }

  public ChorusSetting getSetting() {
    return this.setting;
  }

  public Const.ChorusState getState() {
    return this.state;
  }

  public int getWait_left_time() {
    return this.wait_left_time;
  }

  public boolean isChorus() {
    return this.state == Const.ChorusState.CHORUS_STATE_CHORUS;
  }

  /**
   * True only when the setting asks for real-time chorus and state is CHORUS_STATE_CHORUS; a null
   * setting makes it false.
   */
  public boolean isPlayingRealTimeChorus() {
    return (isRealTimeChorus()) && (Const.ChorusState.CHORUS_STATE_CHORUS == getState());
  }

  /**
   * A null setting counts as not real-time, so this check does not throw while setting is unset.
   */
  public boolean isRealTimeChorus() {
    return (this.setting != null) && (this.setting.getRealtimeChorus());
  }

  /**
   * The protobuf state is converted by its number through Const.ChorusState.valueOf, so both enums
   * must agree on numbering.
   */
  public static ChorusInfo pack(MessageCommonMessages.ChorusInfo chorusInfo) {
    if (chorusInfo == null) {
      return NullChorusInfo.getInstance();
    }
    ChorusInfo chorusInfo1 = new ChorusInfo();
    chorusInfo1.setState(Const.ChorusState.valueOf(chorusInfo.getState().getNumber()));
    chorusInfo1.setWait_left_time(chorusInfo.getWaitLeftTime());
    chorusInfo1.setChorus_left_time(chorusInfo.getChorusLeftTime());
    chorusInfo1.setInviterinfo(KRoomUser.pack(chorusInfo.getInviterinfo()));
    chorusInfo1.setInvitedinfo(KRoomUser.pack(chorusInfo.getInvitedinfo()));
    chorusInfo1.setSetting(ChorusSetting.pack(chorusInfo.getSetting()));
    return chorusInfo1;
  }

  public void setChorus_left_time(int chorus_left_time) {
    this.chorus_left_time = chorus_left_time;
  }

  public void setInvitedinfo(KRoomUser invitedinfo) {
    this.invitedinfo = invitedinfo;
  }

  public void setInviterinfo(KRoomUser inviterinfo) {
    this.inviterinfo = inviterinfo;
  }

  public void setSetting(ChorusSetting setting) {
    this.setting = setting;
  }

  public void setState(Const.ChorusState state) {
    this.state = state;
  }

  public void setWait_left_time(int wait_left_time) {
    this.wait_left_time = wait_left_time;
  }
}
