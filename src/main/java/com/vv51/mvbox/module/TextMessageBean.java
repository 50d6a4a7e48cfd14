/*
 * A class with no members, so its instances carry no state and no behavior.
 */
package com.vv51.mvbox.module;

public class TextMessageBean {
}
