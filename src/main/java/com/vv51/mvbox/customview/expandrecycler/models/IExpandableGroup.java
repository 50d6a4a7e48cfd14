package com.vv51.mvbox.customview.expandrecycler.models;

/** A group row of an expandable list: how many child rows it shows when expanded. */
public interface IExpandableGroup {
    int getItemCount();
}
