// Stand-in for Meishe's NvsCustomVideoFx (Meishe NvStreamingSdk: proprietary and native, not served): the
// interface of an app-written video effect and the frame it is handed. The app implements
// Renderer; no engine calls it here.
package com.meicam.sdk;

public class NvsCustomVideoFx {
    public interface Renderer {
        void onInit();

        void onCleanup();

        void onPreloadResources();

        void onRender(RenderContext renderContext);
    }

    public static class VideoFrame {
        public int texId;
        public int width;
        public int height;
    }

    public static class RenderContext {
        public VideoFrame inputVideoFrame;
    }
}
