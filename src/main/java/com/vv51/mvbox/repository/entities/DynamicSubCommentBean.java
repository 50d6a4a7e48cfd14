package com.vv51.mvbox.repository.entities;

/** A reply under a dynamic's comment: a comment of its own (BaseDynamicCommentBean), listed under its root. */
public class DynamicSubCommentBean extends BaseDynamicCommentBean {
}
