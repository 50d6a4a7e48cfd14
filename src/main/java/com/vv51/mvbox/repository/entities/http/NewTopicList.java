package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * Does not extend Rsp, unlike the other response classes here. hasMore is a boolean in this class,
 * whereas some sibling responses use an int flag.
 */
public class NewTopicList {
	private boolean hasMore;
	private int isUseChat;
	private int isUseLive;
	private int topicId;
	/**
	 * This is the only field with package-private access, so code in this package can replace the
	 * list directly without going through setDataList.
	 */
	List<TopicRoomInfo> dataList;
	private int topicOnlineCount;
	/**
	 * Unset String fields stay null, and unset int fields stay 0.
	 */
	private String topicName ;
    private String coverUrl;
    private int useCount;
	
	
	/**
	 * @return the useCount
	 */
	public int getUseCount() {
		return useCount;
	}
	/**
	 * @param useCount the useCount to set
	 */
	public void setUseCount(int useCount) {
		this.useCount = useCount;
	}
	/**
	 * @return the coverUrl
	 */
	public String getCoverUrl() {
		return coverUrl;
	}
	/**
	 * @param coverUrl the coverUrl to set
	 */
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	/**
	 * @return the topicName
	 */
	public String getTopicName() {
		return topicName;
	}
	/**
	 * @param topicName the topicName to set
	 */
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	/**
	 * @return the topicOnlineCount
	 */
	public int getTopicOnlineCount() {
		return topicOnlineCount;
	}
	/**
	 * @param topicOnlineCount the topicOnlineCount to set
	 */
	public void setTopicOnlineCount(int topicOnlineCount) {
		this.topicOnlineCount = topicOnlineCount;
	}
	/**
	 * @return the hasMore
	 */
	public boolean isHasMore() {
		return hasMore;
	}
	/**
	 * @param hasMore the hasMore to set
	 */
	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
	/**
	 * @return the isUseChat
	 */
	public int getIsUseChat() {
		return isUseChat;
	}
	/**
	 * @param isUseChat the isUseChat to set
	 */
	public void setIsUseChat(int isUseChat) {
		this.isUseChat = isUseChat;
	}
	/**
	 * @return the isUseLive
	 */
	public int getIsUseLive() {
		return isUseLive;
	}
	/**
	 * @param isUseLive the isUseLive to set
	 */
	public void setIsUseLive(int isUseLive) {
		this.isUseLive = isUseLive;
	}
	/**
	 * @return the topicId
	 */
	public int getTopicId() {
		return topicId;
	}
	/**
	 * @param topicId the topicId to set
	 */
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	/**
	 * @return the dataList
	 */
	public List<TopicRoomInfo> getDataList() {
		return dataList;
	}
	/**
	 * @param dataList the dataList to set
	 */
	public void setDataList(List<TopicRoomInfo> dataList) {
		this.dataList = dataList;
	}
}
