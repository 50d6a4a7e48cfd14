/*
 * Holds data for a shared chat message about a space activity: the activity itself, a family name,
 * a link and the creating user's nickname, each in a nested holder or a plain field. The string
 * constants are key names, two of which match field names here; the class itself only stores and
 * returns values.
 */
package com.vv51.mvbox.repository.entities;

public class ShareChatMessageSelfMatch {
	public static final String ID = "id";
	public static final String SPACEACTIVITY = "spaceActivity";
	public static final String ACTIVITYID = "activityID";
	public static final String FAMILYNAME = "familyName";

	private SpaceActivity spaceActivity;
	private String familyName;
	private String url;
	private CreateUserInfo spaceUser;

    /**
     * Activity details; its url is separate from the outer url, and each may be set on its own.
     */
    public static class SpaceActivity{
        private int id;
        private String name;
        private String coverChart;
        /**
         * Capitalized field name, so setIntroduction assigns it without this and getIntroduction
         * returns it.
         */
        private String Introduction;
        private String matchIntroduction;
        private String url;

       public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCoverChart() {
            return coverChart;
        }

        public void setCoverChart(String coverChart) {
            this.coverChart = coverChart;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String introduction) {
            Introduction = introduction;
        }

        public String getMatchIntroduction() {
            return matchIntroduction;
        }

        public void setMatchIntroduction(String matchIntroduction) {
            this.matchIntroduction = matchIntroduction;
        }

	
	}
	
	public SpaceActivity getSpaceActivity() {
		return spaceActivity;
	}
	public void setSpaceActivity(SpaceActivity spaceActivity) {
		this.spaceActivity = spaceActivity;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public CreateUserInfo getSpaceUser() {
		return spaceUser;
	}

	public void setSpaceUser(CreateUserInfo spaceUser) {
		this.spaceUser = spaceUser;
	}


    /**
     * Holds only the creator's nickname, returned through getSpaceUser.
     */
    public static class CreateUserInfo{
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
