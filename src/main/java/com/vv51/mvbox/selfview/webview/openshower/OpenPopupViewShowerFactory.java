/*
 * Maps a (showType, windowType) pair to one shared IShower instance. createShower fills a sparse
 * array on its first call, turns the pair into a key from 100 to 105, logs the pair, and returns
 * the shower stored under that key. Unknown pairs yield key 0, which has no entry, so the caller
 * gets null.
 */
package com.vv51.mvbox.selfview.webview.openshower;

import android.util.SparseArray;

import logging.Logger;

public class OpenPopupViewShowerFactory {


    public final static int TYPE_BOTTOM_H5 = 100;
    public final static int TYPE_BIG_H5 = 101;
    public final static int TYPE_SMALL_H5 = 102;
    public final static int TYPE_BOTTOM_WEEX = 103;
    public final static int TYPE_BIG_WEEX = 104;
    public final static int TYPE_SMALL_WEEX = 105;


    public static final Logger log = Logger.getLogger(OpenPopupViewShowerFactory.class);
    /**
     * One shower instance per key, reused by every caller.
     */
    public static final SparseArray<IShower> SHOWER_SPARSE_ARRAY = new SparseArray<>();

    public static IShower createShower(int showType, int windowType) {
        initShowerArray();
        int handleType = handleType(showType, windowType);
        String typeName = getTypeName(showType);
        String msg = "typeName: " + typeName + ", showType : " + showType + ", windowType : " + windowType + ", key : " + handleType;
        log.info(msg);
        return SHOWER_SPARSE_ARRAY.get(handleType);
    }

    private static void initShowerArray() {
        // The array is filled only while it is empty, so the six showers are created once.
        if (SHOWER_SPARSE_ARRAY.size() > 0) {
            return;
        }
        SHOWER_SPARSE_ARRAY.put(TYPE_BOTTOM_H5, new H5BottomOpenShower());
        SHOWER_SPARSE_ARRAY.put(TYPE_BIG_H5, new H5BigOpenShower());
        SHOWER_SPARSE_ARRAY.put(TYPE_SMALL_H5, new H5SmallOpenShower());
        SHOWER_SPARSE_ARRAY.put(TYPE_BOTTOM_WEEX, new WeexBottomOpenShower());
        SHOWER_SPARSE_ARRAY.put(TYPE_BIG_WEEX, new WeexBigOpenShower());
        SHOWER_SPARSE_ARRAY.put(TYPE_SMALL_WEEX, new WeexSmallOpenShower());
    }

    /**
     * Used only in the log line; values outside 100–105 show as "TypeError".
     */
    private static String getTypeName(int showType) {
        String typeName;
        switch (showType) {
            case TYPE_BOTTOM_H5:
                typeName = "type_bottom_h5";
                break;
            case TYPE_BIG_H5:
                typeName = "type_big_h5";
                break;
            case TYPE_SMALL_H5:
                typeName = "type_small_h5";
                break;
            case TYPE_BOTTOM_WEEX:
                typeName = "type_bottom_weex";
                break;
            case TYPE_BIG_WEEX:
                typeName = "type_big_weex";
                break;
            case TYPE_SMALL_WEEX:
                typeName = "type_small_weex";
                break;
            default:
                typeName = "TypeError";
        }
        return typeName;
    }

    /**
     * showType 1 selects the H5 group and 2 the Weex group; windowType 2, 1 and 0 select bottom,
     * big and small. For example, (2, 1) gives 104, TYPE_BIG_WEEX, and (1, 3) falls through to 0.
     */
    private static int handleType(int showType, int windowType) {
        if (showType == 1) {
            if (windowType == 2) {
                return TYPE_BOTTOM_H5;
            } else if (windowType == 1) {
                return TYPE_BIG_H5;
            } else if (windowType == 0) {
                return TYPE_SMALL_H5;
            }
        } else if (showType == 2) {
            if (windowType == 2) {
                return TYPE_BOTTOM_WEEX;
            } else if (windowType == 1) {
                return TYPE_BIG_WEEX;
            } else if (windowType == 0) {
                return TYPE_SMALL_WEEX;
            }
        }
        return 0;
    }

}
