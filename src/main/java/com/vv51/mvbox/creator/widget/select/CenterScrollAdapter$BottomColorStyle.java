/*
 * Names two bottom color styles, black and white.
 */
package com.vv51.mvbox.creator.widget.select;

public enum CenterScrollAdapter$BottomColorStyle {
    BLACK,
    WHITE
}
