package com.vv51.mvbox.repository.entities;

import java.io.Serializable;

/** The user shown with a space rank entry (the semi-finished work's user). */
public class SpaceRankUserBean implements Serializable {
}
