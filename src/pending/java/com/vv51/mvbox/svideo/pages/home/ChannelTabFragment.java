package com.vv51.mvbox.svideo.pages.home;

import homepage.PicsTable;

/**
 * A home pager page whose content is a row of channel tabs (channels of type T), each with its own
 * tab page. Its members are those its subclasses call.
 */
public abstract class ChannelTabFragment<T> extends PicsTable {
}
