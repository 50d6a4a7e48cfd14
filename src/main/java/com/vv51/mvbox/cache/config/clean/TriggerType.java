/*
 * Launch modes for a MyLoveTable task: IMMEDIATELY keeps the default start, which calls
 * startImmediately, while BACKGROUND and BACKGROUND_STICKY both override it to call
 * startInBackground.
 */
package com.vv51.mvbox.cache.config.clean;

import androidx.annotation.NonNull;

public enum TriggerType {

    IMMEDIATELY, // 立即清除

    BACKGROUND() {
        @Override
        public void start(@NonNull MyLoveTable task) {
            LuckyGiftRequestManager.startInBackground(task);
        }
    },

    BACKGROUND_STICKY() {
        @Override
        public void start(@NonNull MyLoveTable task) {
            LuckyGiftRequestManager.startInBackground(task);
        }
    };


    public void start(@NonNull MyLoveTable task) {
        LuckyGiftRequestManager.startImmediately(task);
    }
}
