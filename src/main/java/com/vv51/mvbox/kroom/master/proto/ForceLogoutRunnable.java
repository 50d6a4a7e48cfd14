/*
 * Runs on the handler thread after a POST reply with HTTP status 600 or 601, and logs the user out
 * through KProtoMaster only for 601.
 */
package com.vv51.mvbox.kroom.master.proto;

class ForceLogoutRunnable implements Runnable {

    final ProtoPostCallback owner;
    final int code;

    ForceLogoutRunnable(ProtoPostCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {

        if (code == 601) {
            owner.master.logout();
        }
    }
}
