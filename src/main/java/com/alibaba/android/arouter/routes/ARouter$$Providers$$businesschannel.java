/*
 * Adds one provider entry that maps the channel-creation launcher's interface name to
 * ChannelCreateService at "/channel/create".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

import channel.ChannelCreateService;

public class ARouter$$Providers$$businesschannel implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // After the group come the library's parameter-type map, priority and extra arguments: null,
    // -1 and Integer.MIN_VALUE, as in every entry in these files.
    providers.put("com.vv51.mvbox.society.channel.ICreateChannelLauncher", RouteMeta.build(RouteType.PROVIDER, ChannelCreateService.class, "/channel/create", "channel", null, -1, Integer.MIN_VALUE));
  }
}
