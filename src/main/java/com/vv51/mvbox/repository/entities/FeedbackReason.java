package com.vv51.mvbox.repository.entities;

/** One reason a user can give in song feedback. No caller reads a member of it yet. */
public class FeedbackReason {
}
