package com.vv51.mvbox.channel.edit;

/**
 * The blacklist's member list: MemberListAdapter's rows, where a row tap is the member's action,
 * the remove button takes the member off the blacklist and a long press goes to the page.
 */
public class MemberAdapter extends MemberListAdapter {

    /** The blacklist page's answers to a long press and to the remove button. */
    public interface MemberListener extends MemberViewHolder.MemberActionListener {
        boolean onMemberLongClick(ChannelMember member);

        void onRemoveFromBlacklist(ChannelMember member);
    }

    private MemberListener memberListener;
    private MemberViewHolder.MemberActionListener pageActionListener;
    private RemovableChecker clickableChecker;

    public MemberAdapter() {
        setEditing(false);
        setRemovableChecker((userId, auth) -> true);
        super.setActionListener(new MemberViewHolder.MemberActionListener() {
            @Override
            public void onMemberClicked(MemberViewHolder holder) {
                ChannelMember member = holder.getMember();
                if (pageActionListener != null && (clickableChecker == null || clickableChecker.isRemovable(member.getUserId(), member.getAuth()))) {
                    pageActionListener.onMemberAction(holder);
                }
            }

            @Override
            public void onRemoveRequested(ChannelMember member) {
                if (memberListener != null) {
                    memberListener.onRemoveFromBlacklist(member);
                }
            }

            @Override
            public boolean onMemberLongClicked(MemberViewHolder holder) {
                return memberListener != null && memberListener.onMemberLongClick(holder.getMember());
            }

            @Override
            public void onItemRecycled(MemberViewHolder holder) {
                if (pageActionListener != null) {
                    pageActionListener.onItemViewed(holder);
                }
            }
        });
    }

    @Override
    public void setMemberListener(MemberViewHolder.MemberActionListener listener) {
        if (listener instanceof MemberListener) {
            memberListener = (MemberListener) listener;
        }
    }

    @Override
    public void setActionListener(MemberViewHolder.MemberActionListener listener) {
        pageActionListener = listener;
    }

    /** Whether a row's tap acts (by user id and channel role). */
    public void setClickableChecker(RemovableChecker checker) {
        clickableChecker = checker;
    }

    /** Whether the rows show their remove buttons. */
    public void setEditMode(boolean editMode) {
        setEditing(editMode);
    }

    /** Lists the member picked for the blacklist, when not listed yet. */
    public void selectMember(ChannelMember member) {
        for (com.vv51.mvbox.module.SpaceUser user : getSelectedUsers()) {
            if (new ChannelMember(user).getUserId() == member.getUserId()) {
                return;
            }
        }
        appendMembers(java.util.Collections.singletonList(member));
    }
}
