// Stand-in for ZEGO Express SDK's ZegoANSMode (im.zego:express-*; native, not served).
package im.zego.zegoexpress.constants;

public enum ZegoANSMode {
    SOFT, AGGRESSIVE
}
