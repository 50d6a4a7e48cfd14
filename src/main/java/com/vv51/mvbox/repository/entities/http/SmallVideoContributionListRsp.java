/*
 * Holds a ranking of gift contributors for one small video. result groups three parts: info about
 * the video and its owner, myData with one entry, and dataList with the ranked entries. MyDataBean
 * and DataListBean declare the same seventeen fields with the same types, but they are separate
 * types, so a value of one can reach the other only by copying each field. Totals and most ids are
 * longs, while levels, flags and rank are ints. No method checks or derives a value; each field is
 * read and written only through its own getter and setter.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * 小视频贡献榜
 */
public class SmallVideoContributionListRsp extends Rsp {

	/**
	 * Null until set, and each of the three parts inside it can also be null on its own.
	 */
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	/**
	 * Static nested types, so each can be created without an outer instance.
	 */
	public static class ResultBean {
		private InfoBean info;
		private MyDataBean myData;
		/**
		 * The list keeps the order it was given in; nothing here sorts it by rank or by totals.
		 */
		private List<DataListBean> dataList;

		public InfoBean getInfo() {
			return info;
		}

		public void setInfo(InfoBean info) {
			this.info = info;
		}

		public MyDataBean getMyData() {
			return myData;
		}

		public void setMyData(MyDataBean myData) {
			this.myData = myData;
		}

		public List<DataListBean> getDataList() {
			return dataList;
		}

		public void setDataList(List<DataListBean> dataList) {
			this.dataList = dataList;
		}

		/**
		 * Summary of the video itself, holding its owner's id and nickname and its diamond and
		 * flower totals as longs.
		 */
		public static class InfoBean {

			private long smartVideoId;
			private long smartVideoUserID;
			private String smartVideoUserNickName;
			private String title;
			private long totalDiamond;
			private long totalFlower;

			public long getSmartVideoId() {
				return smartVideoId;
			}

			public void setSmartVideoId(long smartVideoId) {
				this.smartVideoId = smartVideoId;
			}

			public long getSmartVideoUserID() {
				return smartVideoUserID;
			}

			public void setSmartVideoUserID(long smartVideoUserID) {
				this.smartVideoUserID = smartVideoUserID;
			}

			public String getSmartVideoUserNickName() {
				return smartVideoUserNickName;
			}

			public void setSmartVideoUserNickName(String smartVideoUserNickName) {
				this.smartVideoUserNickName = smartVideoUserNickName;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public long getTotalDiamond() {
				return totalDiamond;
			}

			public void setTotalDiamond(long totalDiamond) {
				this.totalDiamond = totalDiamond;
			}

			public long getTotalFlower() {
				return totalFlower;
			}

			public void setTotalFlower(long totalFlower) {
				this.totalFlower = totalFlower;
			}
		}

		/**
		 * Matches DataListBean field for field, so a field added to one is not seen in the other
		 * unless it is added there too.
		 */
		public static class MyDataBean {

			private int authType;
			/**
			 * createTime and updateTime are raw longs; no unit is applied or checked here.
			 */
			private long createTime;
			private long flowerTotalCount;
			private long giftTotalMoney;
			private String gradeUrl;
			/**
			 * isAnonymous and isHideWealthLevel are ints rather than booleans, so any integer
			 * passes through unchanged, and nothing here limits them to 0 or 1.
			 */
			private int isAnonymous;
			private int isHideWealthLevel;
			private String nickName;
			/**
			 * rank is stored as given, and no method compares it with the entry's position in
			 * dataList.
			 */
			private int rank;
			/**
			 * realUserID is a long kept beside userID, with no link between the two.
			 */
			private long realUserID;
			private int singerLevel;
			private long smartVideoId;
			private long updateTime;
			private long userID;
			private String userImg;
			private int vip;
			/**
			 * wealthLevel is stored whatever isHideWealthLevel says; nothing in this class hides
			 * or clears it.
			 */
			private int wealthLevel;

			public int getAuthType() {
				return authType;
			}

			public void setAuthType(int authType) {
				this.authType = authType;
			}

			public long getCreateTime() {
				return createTime;
			}

			public void setCreateTime(long createTime) {
				this.createTime = createTime;
			}

			public long getFlowerTotalCount() {
				return flowerTotalCount;
			}

			public void setFlowerTotalCount(long flowerTotalCount) {
				this.flowerTotalCount = flowerTotalCount;
			}

			public long getGiftTotalMoney() {
				return giftTotalMoney;
			}

			public void setGiftTotalMoney(long giftTotalMoney) {
				this.giftTotalMoney = giftTotalMoney;
			}

			public String getGradeUrl() {
				return gradeUrl;
			}

			public void setGradeUrl(String gradeUrl) {
				this.gradeUrl = gradeUrl;
			}

			public int getIsAnonymous() {
				return isAnonymous;
			}

			public void setIsAnonymous(int isAnonymous) {
				this.isAnonymous = isAnonymous;
			}

			public int getIsHideWealthLevel() {
				return isHideWealthLevel;
			}

			public void setIsHideWealthLevel(int isHideWealthLevel) {
				this.isHideWealthLevel = isHideWealthLevel;
			}

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public int getRank() {
				return rank;
			}

			public void setRank(int rank) {
				this.rank = rank;
			}

			public long getRealUserID() {
				return realUserID;
			}

			public void setRealUserID(long realUserID) {
				this.realUserID = realUserID;
			}

			public int getSingerLevel() {
				return singerLevel;
			}

			public void setSingerLevel(int singerLevel) {
				this.singerLevel = singerLevel;
			}

			public long getSmartVideoId() {
				return smartVideoId;
			}

			public void setSmartVideoId(long smartVideoId) {
				this.smartVideoId = smartVideoId;
			}

			public long getUpdateTime() {
				return updateTime;
			}

			public void setUpdateTime(long updateTime) {
				this.updateTime = updateTime;
			}

			public long getUserID() {
				return userID;
			}

			public void setUserID(long userID) {
				this.userID = userID;
			}

			public String getUserImg() {
				return userImg;
			}

			public void setUserImg(String userImg) {
				this.userImg = userImg;
			}

			public int getVip() {
				return vip;
			}

			public void setVip(int vip) {
				this.vip = vip;
			}

			public int getWealthLevel() {
				return wealthLevel;
			}

			public void setWealthLevel(int wealthLevel) {
				this.wealthLevel = wealthLevel;
			}
		}

		/**
		 * One ranked entry in dataList, with the same fields and types as MyDataBean.
		 */
		public static class DataListBean {

			private int authType;
			private long createTime;
			private long flowerTotalCount;
			/**
			 * giftTotalMoney and flowerTotalCount are separate longs, and neither is derived from
			 * the other or from the InfoBean totals.
			 */
			private long giftTotalMoney;
			private String gradeUrl;
			private int isAnonymous;
			private int isHideWealthLevel;
			private String nickName;
			/**
			 * rank is kept as delivered, so duplicate or missing ranks stay as they are.
			 */
			private int rank;
			private long realUserID;
			private int singerLevel;
			private long smartVideoId;
			private long updateTime;
			private long userID;
			private String userImg;
			private int vip;
			/**
			 * As in MyDataBean, the level fields and vip are plain ints, and no range is enforced
			 * on them.
			 */
			private int wealthLevel;

			public int getAuthType() {
				return authType;
			}

			public void setAuthType(int authType) {
				this.authType = authType;
			}

			public long getCreateTime() {
				return createTime;
			}

			public void setCreateTime(long createTime) {
				this.createTime = createTime;
			}

			public long getFlowerTotalCount() {
				return flowerTotalCount;
			}

			public void setFlowerTotalCount(long flowerTotalCount) {
				this.flowerTotalCount = flowerTotalCount;
			}

			public long getGiftTotalMoney() {
				return giftTotalMoney;
			}

			public void setGiftTotalMoney(long giftTotalMoney) {
				this.giftTotalMoney = giftTotalMoney;
			}

			public String getGradeUrl() {
				return gradeUrl;
			}

			public void setGradeUrl(String gradeUrl) {
				this.gradeUrl = gradeUrl;
			}

			public int getIsAnonymous() {
				return isAnonymous;
			}

			public void setIsAnonymous(int isAnonymous) {
				this.isAnonymous = isAnonymous;
			}

			public int getIsHideWealthLevel() {
				return isHideWealthLevel;
			}

			public void setIsHideWealthLevel(int isHideWealthLevel) {
				this.isHideWealthLevel = isHideWealthLevel;
			}

			public String getNickName() {
				return nickName;
			}

			public void setNickName(String nickName) {
				this.nickName = nickName;
			}

			public int getRank() {
				return rank;
			}

			public void setRank(int rank) {
				this.rank = rank;
			}

			public long getRealUserID() {
				return realUserID;
			}

			public void setRealUserID(long realUserID) {
				this.realUserID = realUserID;
			}

			public int getSingerLevel() {
				return singerLevel;
			}

			public void setSingerLevel(int singerLevel) {
				this.singerLevel = singerLevel;
			}

			public long getSmartVideoId() {
				return smartVideoId;
			}

			public void setSmartVideoId(long smartVideoId) {
				this.smartVideoId = smartVideoId;
			}

			public long getUpdateTime() {
				return updateTime;
			}

			public void setUpdateTime(long updateTime) {
				this.updateTime = updateTime;
			}

			public long getUserID() {
				return userID;
			}

			public void setUserID(long userID) {
				this.userID = userID;
			}

			public String getUserImg() {
				return userImg;
			}

			public void setUserImg(String userImg) {
				this.userImg = userImg;
			}

			public int getVip() {
				return vip;
			}

			public void setVip(int vip) {
				this.vip = vip;
			}

			public int getWealthLevel() {
				return wealthLevel;
			}

			public void setWealthLevel(int wealthLevel) {
				this.wealthLevel = wealthLevel;
			}
		}
	}
}
