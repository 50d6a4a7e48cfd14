package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

/** The base of a billboard record (UserBillboardRecord); no member of its own is read in the tree. */
public class WorkBillboardRecord implements Serializable {
    private static final long serialVersionUID = 1L;
}
