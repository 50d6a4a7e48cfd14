package yz;

/**
 * The open group info editor's presenter: start (the place where the user is, once the screen
 * shows) and the save of the edited info, in the order of the server's update request
 * (groupId, categoryId, photo, name, address, description).
 */
public interface HandlerCallback {

    void start();

    void saveGroupInfo(long groupId, Integer typeId, String headIcon, String groupName, String location, String introduce);
}
