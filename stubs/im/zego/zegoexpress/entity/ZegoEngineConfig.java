// Stand-in for ZEGO Express SDK's ZegoEngineConfig (im.zego:express-*; native, not served).
package im.zego.zegoexpress.entity;

import java.util.HashMap;

public class ZegoEngineConfig {
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
