/*
 * Three comment states, Normal, Posting and Failure, with no attached data.
 */
package com.obleria.base.model;

public enum CommentState {
    Normal, Posting, Failure
}
