/*
 * Names four display choices: ONE, THREE, ALL and NO.
 */
package com.vv51.mvbox.kroom.show.fragment;

public enum ShowInteractionAnviceGuidanceTipsFragment$EShowType {

    ONE, THREE, ALL, NO,

}
