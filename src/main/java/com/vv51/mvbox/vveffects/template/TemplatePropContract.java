package com.vv51.mvbox.vveffects.template;

/** The template prop processing's contract: the listener told of the process. */
public interface TemplatePropContract {

    /** Listens to a template prop process (TemplatePropProcessImp.setListener). */
    interface AnonymousRelationshipTable {
    }
}
