/*
 * Maps three named capture sizes to width and height pairs and writes the chosen pair into the
 * video config of an AVTools instance.
 */
package com.vv51.mvbox.kroom.show.beauty;

import com.vv51.kroomav.vvav.AVTools;

public class DefinitionChooseUtils {
    public enum Definition {
        /**
         * Each constant stores width first, then height, and these are read directly by
         * applyDefinition.
         */
        HEIGHT(1280, 720),
        NORMAL(640, 480),
        FAST(352, 288);
        int width;
        int height;

        Definition(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Passes the preset's width and height to AVTools' video config unchanged.
     */
    public static void applyDefinition(Definition definition, AVTools avTools) {
        avTools.getConfig().getVideoConfig().setVideoWidth(definition.width);
        avTools.getConfig().getVideoConfig().setVideoHeight(definition.height);
    }
}
