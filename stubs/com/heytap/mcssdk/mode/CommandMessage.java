// Stand-in for the HeyTap (OPPO) push SDK's CommandMessage (com.heytap.mcssdk; not served).
package com.heytap.mcssdk.mode;

public class CommandMessage {
}
