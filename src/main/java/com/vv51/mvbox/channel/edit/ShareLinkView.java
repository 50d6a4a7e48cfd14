package com.vv51.mvbox.channel.edit;

import channeltype.EditChannelTypeView;

/** The channel share link page as the link presenter answers it. */
public interface ShareLinkView extends EditChannelTypeView {
}
