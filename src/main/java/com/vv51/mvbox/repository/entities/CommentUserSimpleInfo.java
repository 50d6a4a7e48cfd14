package com.vv51.mvbox.repository.entities;

/** The commenting (or commented) user of a video comment (UserCommentVideo); nothing in the tree reads its fields. */
public class CommentUserSimpleInfo {
}
