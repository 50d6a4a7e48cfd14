/*
 * Holds the editor's changed fields with one plain getter and setter each and no checks. They line
 * up with the typeId, groupName, location and introduce arguments of saveGroupInfo.
 */
package yz;

/** What the open group info editor changed, to be saved: type, name, place, introduction. */
public class HomeHotTable {

    /**
     * Boxed, so it reads null until setTypeId is called, unlike an int.
     */
    private Integer typeId;
    private String groupName;
    private String location;
    private String introduce;

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
