// Stand-in for ZEGO Express SDK's ZegoLogConfig (im.zego:express-*; native, not served).
package im.zego.zegoexpress.entity;

public class ZegoLogConfig {
    public String logPath;
}
