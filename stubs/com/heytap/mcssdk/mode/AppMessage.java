// Stand-in for the HeyTap (OPPO) push SDK's AppMessage (com.heytap.mcssdk; not served): a pushed
// message and its content.
package com.heytap.mcssdk.mode;

public class AppMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
