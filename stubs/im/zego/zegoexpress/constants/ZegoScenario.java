// Stand-in for ZEGO Express SDK's ZegoScenario (im.zego:express-*; native, not served).
package im.zego.zegoexpress.constants;

public enum ZegoScenario {
    GENERAL
}
