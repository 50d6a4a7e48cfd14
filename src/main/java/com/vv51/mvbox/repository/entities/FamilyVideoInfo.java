package com.vv51.mvbox.repository.entities;

/** The video of a family moment (objType 3); nothing in the tree reads its fields. */
public class FamilyVideoInfo {
}
