package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The match state of no remote-line match: returned instead of null. */
public class NullRemoteLineMatchState extends RemoteLineMatchState {
    private static final NullRemoteLineMatchState INSTANCE = new NullRemoteLineMatchState();

    public static NullRemoteLineMatchState getInstall() {
        return INSTANCE;
    }
}
