/*
 * Holds the live-related content shown for a space: at most one current live, one preview and one
 * small video, plus a type telling which of them applies. Nothing links type to the objects that
 * are set, so callers set both.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

public class SpaceLive {
        private LiveInfo curLive;
        private PreviewLive previewLive;
        private SmallVideoInfo smallVideoInfo;
        /**
         * Starts as EMPTY, so getType is non-null until setType is passed null.
         */
        private SpaceLiveType type = SpaceLiveType.EMPTY;

        public LiveInfo getCurLive() {
            return curLive;
        }

        public PreviewLive getPreviewLive() {
            return previewLive;
        }

        public SmallVideoInfo getSmallVideoInfo() {
            return smallVideoInfo;
        }

        public SpaceLiveType getType() {
            return type;
        }

        public void setCurLive(LiveInfo curLive) {
            this.curLive = curLive;
        }

        public void setPreviewLive(PreviewLive previewLive) {
            this.previewLive = previewLive;
        }

        public void setSmallVideoInfo(SmallVideoInfo smallVideoInfo) {
            this.smallVideoInfo = smallVideoInfo;
        }

        public void setType(SpaceLiveType type) {
            this.type = type;
        }

        public enum SpaceLiveType {
            /**
             * Each label is looked up through ResourceUtil once, when the enum class is
             * initialized, and that string is then returned by every later getText call.
             */
            LIVE(ResourceUtil.getString(R.string.recently_living)),
            PREVIEW(ResourceUtil.getString(R.string.preview_ing)),
            SMALL_VIDEO(ResourceUtil.getString(R.string.playback)),
            /**
             * EMPTY has an empty label rather than a resource string.
             */
            EMPTY("");

            String mText;

            SpaceLiveType(String mText) {
                this.mText = mText;
            }

            public String getText() {
                return mText;
            }
        }
    }
