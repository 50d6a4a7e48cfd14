package com.vv51.mvbox.socialservice.mainprocess;

/** Helper of the social service's main process for chat messages (see SocialServiceManagerImp). */
public class ChatAuxiliary {
}
