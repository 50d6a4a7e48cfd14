package memberitem;

import com.vv51.mvbox.module.SpaceUser;

/** A member row made from a {@link SpaceUser}; an id that is not a number reads as 0. */
public class SpaceMemberItem implements MemberItem {

    private final SpaceUser spaceUser;

    public SpaceMemberItem(SpaceUser spaceUser) {
        this.spaceUser = spaceUser;
    }

    public SpaceUser getSpaceUser() {
        return spaceUser;
    }

    @Override
    public long getLoginUserID() {
        try {
            return Long.parseLong(spaceUser.getLoginUserID());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public String getNickName() {
        return spaceUser.getNickName();
    }

    @Override
    public String getPhoto() {
        return spaceUser.getPhoto1();
    }

    @Override
    public int getRole() {
        return spaceUser.getRole();
    }
}
