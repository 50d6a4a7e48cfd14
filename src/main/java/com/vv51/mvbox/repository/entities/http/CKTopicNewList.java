/*
 * Groups a list of TopicNew items with a type name, a user ID and a DomainUser, all set and read
 * through plain accessors with no logic between them.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.TopicNew;

import java.util.List;

public class CKTopicNewList {

	/**
	 * userID and domainUser are stored independently, so they are not kept in sync.
	 */
	private int userID;
	private DomainUser domainUser;
	private List<TopicNew> topics;
	private String topicTypeName;

	public DomainUser getDomainUser() {
		return domainUser;
	}

	public String getTopicTypeName() {
		return topicTypeName;
	}

	public List<TopicNew> getTopics() {
		return topics;
	}

	public int getUserID() {
		return userID;
	}

	public void setDomainUser(DomainUser domainUser) {
		this.domainUser = domainUser;
	}

	public void setTopicTypeName(String topicTypeName) {
		this.topicTypeName = topicTypeName;
	}

	public void setTopics(List<TopicNew> topics) {
		this.topics = topics;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}
}
