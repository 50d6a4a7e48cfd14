package com.vv51.mvbox.society;

import com.vv51.mvbox.kroom.master.proto.rsp.ChannelMessageId;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the formatting entities a channel message carries into the list the span code applies:
 * null entries and entities without a type or with a negative range are dropped. A null list gives
 * an empty one.
 */
public final class EntityConverter {

    private EntityConverter() {
    }

    public static List<ChannelMessageId.Entity> convert(List<ChannelMessageId.Entity> entities) {
        List<ChannelMessageId.Entity> result = new ArrayList<>();
        if (entities == null) {
            return result;
        }
        for (ChannelMessageId.Entity entity : entities) {
            if (entity == null || entity.type == null || entity.offset < 0 || entity.length <= 0) {
                continue;
            }
            result.add(entity);
        }
        return result;
    }
}
