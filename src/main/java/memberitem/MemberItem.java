package memberitem;

/** One member row of a group member list: who it is and how it is shown. */
public interface MemberItem {

    long getLoginUserID();

    String getNickName();

    String getPhoto();

    int getRole();
}
