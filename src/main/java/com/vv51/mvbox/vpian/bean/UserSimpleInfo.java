package com.vv51.mvbox.vpian.bean;

/** The user of an article like record (ArticleUserLikes); nothing in the tree reads its fields. */
public class UserSimpleInfo {
}
