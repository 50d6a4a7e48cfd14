// Stand-in for ZEGO Express SDK's ZegoAECMode (im.zego:express-*; native, not served).
package im.zego.zegoexpress.constants;

public enum ZegoAECMode {
    SOFT, AGGRESSIVE
}
