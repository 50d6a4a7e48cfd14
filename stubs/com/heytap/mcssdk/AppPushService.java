// Stand-in for the HeyTap (OPPO) push SDK's AppPushService (com.heytap.mcssdk; vendor AAR, not
// served): the app-push flavour of PushService, with the same processMessage hooks.
package com.heytap.mcssdk;

public class AppPushService extends PushService {
}
