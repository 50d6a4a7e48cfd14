// Stand-in for ZEGO Express SDK's IZegoEventHandler (im.zego:express-*; native, not served):
// the engine's event handler; the program passes none.
package im.zego.zegoexpress.callback;

public abstract class IZegoEventHandler {
}
