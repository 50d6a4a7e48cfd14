/*
 * Plain data holder for one comment on a video feed item. It holds the commenter and recipient
 * info, the counters of the commented object, an optional expression image and gift details. There
 * is no logic: each field is set and read through a matching accessor with no validation. Unset
 * numbers stay 0 and unset references stay null.
 */
package com.vv51.mvbox.repository.entities;

public class UserCommentVideo {

	private long userID; // 用户id
	private int type; // 动态类型
	private int objectID; // 动态对象ID
	private int commentCount; // 对象的评论数
	private int likeCount; // 对象的赞数
	private int originalObjectID; // 原始的对象ID
	private int expressionWidth; // 表情宽度
	private int expressionHeight; // 表情高度
	/**
	 * Kept as a raw int; no mapping of its values exists in this class.
	 */
	private int replyType;
	/**
	 * Stored as text, separate from the numeric flowerAmount below. Setting one does not change
	 * the other.
	 */
	private String flowerCount; // 对象的鲜花数
	private String content; // 内容
	private String createTimeByFormat; // 创建时间
	private String expressionUrl; // 表情地址
	private String expressionName; // 表情名
	/**
	 * The parent and original comment ids are Strings while commentID is an int. Matching a
	 * comment to its parent therefore needs a conversion between the two forms.
	 */
	private String parentCommentID; // 父类评论id
	private String originalCommentID; // 源评论id
	private String replyObjID;
	/**
	 * Null when not set; callers reading nested fields must check for that.
	 */
	private CommentUserSimpleInfo commentUserSimpleInfo; // 用户评论信息
	private CommentUserSimpleInfo receiveCommentUserSimpleInfo; // 用户接收评论信息
	/**
	 * Declared as int, while the user ids here are long.
	 */
	private int commentID;// 评论id
	private long flowerAmount; // 对象的鲜花数
	private int giftID; // 礼物ID
	/**
	 * Independent of userID and of receiveCommentUserSimpleInfo; nothing here keeps them
	 * consistent.
	 */
	private long toUserID;
	private int giftCount; // 所送的礼物个数

	public int getCommentCount() {
		return commentCount;
	}

	public int getCommentID() {
		return commentID;
	}

	public CommentUserSimpleInfo getCommentUserSimpleInfo() {
		return commentUserSimpleInfo;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns the already formatted text as received; no date parsing happens in this class.
	 */
	public String getCreateTimeByFormat() {
		return createTimeByFormat;
	}

	/**
	 * Stays 0 when the comment has no expression, as does the width.
	 */
	public int getExpressionHeight() {
		return expressionHeight;
	}

	public String getExpressionName() {
		return expressionName;
	}

	public String getExpressionUrl() {
		return expressionUrl;
	}

	public int getExpressionWidth() {
		return expressionWidth;
	}

	/**
	 * Numeric flower total; use this rather than getFlowerCount when arithmetic is needed.
	 */
	public long getFlowerAmount() {
		return flowerAmount;
	}

	/**
	 * May be null or non-numeric text, since it is a raw String.
	 */
	public String getFlowerCount() {
		return flowerCount;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public int getGiftID() {
		return giftID;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public int getObjectID() {
		return objectID;
	}

	public String getOriginalCommentID() {
		return originalCommentID;
	}

	public int getOriginalObjectID() {
		return originalObjectID;
	}

	/**
	 * String form of an id, unlike getCommentID.
	 */
	public String getParentCommentID() {
		return parentCommentID;
	}

	/**
	 * Null when the comment has no recipient set.
	 */
	public CommentUserSimpleInfo getReceiveCommentUserSimpleInfo() {
		return receiveCommentUserSimpleInfo;
	}

	public String getReplyObjID() {
		return replyObjID;
	}

	public int getReplyType() {
		return replyType;
	}

	public long getToUserID() {
		return toUserID;
	}

	public int getType() {
		return type;
	}

	public long getUserID() {
		return userID;
	}

	/**
	 * No range check: negative counts are stored as given.
	 */
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentID(int commentID) {
		this.commentID = commentID;
	}

	public void setCommentUserSimpleInfo(CommentUserSimpleInfo commentUserSimpleInfo) {
		this.commentUserSimpleInfo = commentUserSimpleInfo;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTimeByFormat(String createTimeByFormat) {
		this.createTimeByFormat = createTimeByFormat;
	}

	public void setExpressionHeight(int expressionHeight) {
		this.expressionHeight = expressionHeight;
	}

	public void setExpressionName(String expressionName) {
		this.expressionName = expressionName;
	}

	public void setExpressionUrl(String expressionUrl) {
		this.expressionUrl = expressionUrl;
	}

	public void setExpressionWidth(int expressionWidth) {
		this.expressionWidth = expressionWidth;
	}

	/**
	 * Updates only the numeric field; the text flowerCount is left unchanged.
	 */
	public void setFlowerAmount(long flowerAmount) {
		this.flowerAmount = flowerAmount;
	}

	public void setFlowerCount(String flowerCount) {
		this.flowerCount = flowerCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setGiftID(int giftID) {
		this.giftID = giftID;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setObjectID(int objectID) {
		this.objectID = objectID;
	}

	public void setOriginalCommentID(String originalCommentID) {
		this.originalCommentID = originalCommentID;
	}

	public void setOriginalObjectID(int originalObjectID) {
		this.originalObjectID = originalObjectID;
	}

	/**
	 * Accepts null or any text without validation.
	 */
	public void setParentCommentID(String parentCommentID) {
		this.parentCommentID = parentCommentID;
	}

	public void setReceiveCommentUserSimpleInfo(CommentUserSimpleInfo receiveCommentUserSimpleInfo) {
		this.receiveCommentUserSimpleInfo = receiveCommentUserSimpleInfo;
	}

	public void setReplyObjID(String replyObjID) {
		this.replyObjID = replyObjID;
	}

	public void setReplyType(int replyType) {
		this.replyType = replyType;
	}

	public void setToUserID(long toUserID) {
		this.toUserID = toUserID;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Any long is accepted, including 0 or negative values.
	 */
	public void setUserID(long userID) {
		this.userID = userID;
	}
}
