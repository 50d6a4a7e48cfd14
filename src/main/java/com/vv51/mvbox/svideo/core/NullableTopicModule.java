/*
 * Topic whose getters report an empty name, id 0 and change allowed, whatever was set.
 */
package com.vv51.mvbox.svideo.core;

public class NullableTopicModule extends TopicModule {

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isAllowChange() {
        return true;
    }

    @Override
    public long getTopicId() {
        return 0;
    }
}
