package playercontract;

import effect.KRoomEffectHandler;

/** The chat room's mic sound-effect dialog: the K-room's (the chat room's own dialog is not in the tree either). */
public class ChatRoomEffectHandler extends KRoomEffectHandler {
}
