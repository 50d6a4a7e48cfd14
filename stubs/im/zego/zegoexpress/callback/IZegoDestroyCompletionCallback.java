// Stand-in for ZEGO Express SDK's IZegoDestroyCompletionCallback (im.zego:express-*; native, not served).
package im.zego.zegoexpress.callback;

public interface IZegoDestroyCompletionCallback {
    void onDestroyCompletion();
}
