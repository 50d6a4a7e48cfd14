/*
 * Converts a protocol mic-state message into a layout code plus a list of MicState entries, and
 * answers queries about that list. The static pack(proto, master) normalizes the layout through
 * parseLayout and packs each proto entry with the given ShowMaster. pack(old) copies an existing
 * object by calling newInstance on each entry. Every query scans onlineUsers in order and compares
 * user IDs, mic type or the numeric state codes 1 and 2, treating a null list as empty.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vv51.mvbox.vvbase.IUnProguard;
import com.vv51.mvbox.vvlive.master.show.ShowMaster;
import com.vv51.vvlive.roomproto.MessageCommonMessages;

import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MicStates implements IUnProguard {

    private static final Logger LOG = Logger.getLogger(MicStates.class);

    /**
     * Holds whatever setLayout received; only pack(proto, master) passes it through parseLayout
     * first.
     */
    private int layout;

    /**
     * Stays null until setOnlineUsers is called, so readers go through getOnlineUsers or check for
     * null first.
     */
    private List<MicState> onlineUsers;

    public int getLayout() {
        return layout;
    }

    @NonNull
    public List<MicState> getLinkedOnlineUsersByType(int style, long userId) {
        List<MicState> list = new ArrayList<>();
        List<MicState> micStateList = getOnlineUsers();
        for (int i = 0; i < micStateList.size(); i++) {
            MicState micState = micStateList.get(i);
            if (micState.getMicType() == style && micState.getUserInfo().getUserID() != userId && micState.getState() != 1) {
                list.add(micState);
            }
        }
        return list;
    }

    /**
     * Same filter as getLinkedOnlineUsersByType but with no state check, so entries in state 1 are
     * included too.
     */
    public List<MicState> getLinkedUsersByType(int style, long userId) {
        List<MicState> list = new ArrayList<>();
        List<MicState> micStateList = getOnlineUsers();
        for (int i = 0; i < micStateList.size(); i++) {
            MicState micState = micStateList.get(i);
            if (micState.getMicType() == style && micState.getUserInfo().getUserID() != userId) {
                list.add(micState);
            }
        }
        return list;
    }

    @NonNull
    public List<MicState> getLinkedWaitUsersByType(int style, long userId) {
        List<MicState> list = new ArrayList<>();
        List<MicState> micStateList = getOnlineUsers();
        for (int i = 0; i < micStateList.size(); i++) {
            MicState micState = micStateList.get(i);
            if (micState.getMicType() == style && micState.getUserInfo().getUserID() != userId && micState.getState() == 1) {
                list.add(micState);
            }
        }
        return list;
    }

    @Nullable
    public MicState getMicStateById(long id) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return null;
        }

        for (MicState micState : onlineUsers) {
            if (micState.getUserInfo().getUserID() == id) {
                return micState;
            }
        }

        return null;
    }

    /**
     * Picks the first entry whose show index is 1, or null if none has it.
     */
    public MicState getMicStateOne(){
        if(onlineUsers == null || onlineUsers.isEmpty()){
            return null;
        }
        for (MicState micState : onlineUsers){
            if (micState.getShowIndex() == 1){
                return micState;
            }
        }
        return null;
    }

    @Nullable
    public MicState getOnlineMicStateById(long id) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return null;
        }

        for (MicState micState : onlineUsers) {
            if (micState.getUserInfo().getUserID() == id && micState.getState() == 2) {
                return micState;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself rather than a copy; when no list was set, the shared empty
     * list is immutable, and adding to it throws UnsupportedOperationException.
     */
    public List<MicState> getOnlineUsers() {
        return onlineUsers == null ? Collections.emptyList() : onlineUsers;
    }

    /**
     * Finds the user's entry only if it is in state 1, the counterpart of getOnlineMicStateById.
     */
    public MicState getWaitMicStateById(long id) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return null;
        }

        for (MicState micState : onlineUsers) {
            if (micState.getUserInfo().getUserID() == id && micState.getState() == 1) {
                return micState;
            }
        }

        return null;
    }

    /**
     * True as soon as any entry belongs to someone other than masterId, regardless of state.
     */
    public boolean hasAudienceLinked(long masterId) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return false;
        }

        for (int i = 0; i < onlineUsers.size(); i++) {
            if (onlineUsers.get(i).getUserInfo().getUserID() != masterId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Stricter than hasAudienceLinked: the other user's entry must also be in state 2.
     */
    public boolean hasAudienceLinkedOnLine(long masterId) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return false;
        }

        for (int i = 0; i < onlineUsers.size(); i++) {
            MicState micState = onlineUsers.get(i);
            if (micState.getUserInfo().getUserID() != masterId && micState.getState() == 2) {
                return true;
            }
        }

        return false;
    }

    /**
     * Gives the same answer as getOnlineMicStateById(userId) != null.
     */
    public boolean isUserLinked(long userId) {
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            return false;
        }

        for (MicState micState : onlineUsers) {
            if (micState.getUserInfo().getUserID() == userId && micState.getState() == 2) {
                return true;
            }
        }

        return false;
    }

    // Hundreds digits carry the ratio; unknown layout codes in the last two digits fall back to 3
    private static int parseLayout(int layout) {
        int ratio = layout / 100;
        layout = layout % 100;
        switch (layout) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            default:
                layout = 3;
                break;
        }
        // Recombines the ratio and the checked code, e.g. 205 keeps code 5 and gives 205, 312
        // turns code 12 into 3 and gives 303, and 0 gives 3.
        layout = ratio * 100 + layout;
        return layout;
    }

    /**
     * Stores the value unchanged; parseLayout is not applied here.
     */
    public void setLayout(int layout) {
        this.layout = layout;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through the queries.
     */
    public void setOnlineUsers(List<MicState> onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

    /**
     * Presizes the list to the proto's count and packs each entry with master. The result always
     * holds a non-null list, empty if the message has no users.
     */
    public static MicStates pack(MessageCommonMessages.MicStates micStates, final ShowMaster master) {
        MicStates states = new MicStates();

        int layout = micStates.getLayout();
        LOG.log("pack mic states, layout : " + layout);
        states.setLayout(parseLayout(layout));

        List<MicState> micStatesList = new ArrayList<>(micStates.getOnlineUsersCount());
        for (MessageCommonMessages.MicState micState : micStates.getOnlineUsersList()) {
            micStatesList.add(MicState.pack(micState, master));
        }
        states.setOnlineUsers(micStatesList);

        return states;
    }

    /**
     * Copies the layout as stored and builds a fresh list of newInstance copies, so adding or
     * removing entries in the copy leaves old untouched. A null list in old comes through as an
     * empty list.
     */
    public static MicStates pack(MicStates old) {
        MicStates states = new MicStates();

        states.setLayout(old.getLayout());

        List<MicState> micStatesList = new ArrayList<>(old.getOnlineUsers().size());
        for (MicState micState : old.getOnlineUsers()) {
            micStatesList.add(micState.newInstance());
        }
        states.setOnlineUsers(micStatesList);

        return states;
    }

    @Override
    public String toString() {
        return "MicStates{" +
            "layout=" + layout +
            ", onlineUsers=" + onlineUsers +
            '}';
    }
}
