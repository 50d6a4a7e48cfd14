/*
 * The constructor copies its builder's name-to-value map into a read-only map, so later set calls
 * on that builder don't change a built message; set rejects null, naming the field, and add starts
 * a list on first use.
 */
package com.vv51.vvlive.roomproto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the live room protocol library (not served): the base of its messages. A message
 * keeps the fields its builder set by name; an unset field reads as the protobuf default (0, false,
 * "", an empty list or the default message).
 */
public abstract class RoomMessage {
    private final Map<String, Object> fields;

    protected RoomMessage(Builder<?> builder) {
        fields = Collections.unmodifiableMap(new HashMap<>(builder.fields));
    }

    protected boolean has(String name) {
        return fields.containsKey(name);
    }

    protected long getLong(String name) {
        Object v = fields.get(name);
        return v == null ? 0L : ((Number) v).longValue();
    }

    protected int getInt(String name) {
        Object v = fields.get(name);
        return v == null ? 0 : ((Number) v).intValue();
    }

    protected double getDouble(String name) {
        Object v = fields.get(name);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    protected float getFloat(String name) {
        Object v = fields.get(name);
        return v == null ? 0 : ((Number) v).floatValue();
    }

    protected boolean getBoolean(String name) {
        return Boolean.TRUE.equals(fields.get(name));
    }

    protected String getString(String name) {
        Object v = fields.get(name);
        return v == null ? "" : (String) v;
    }

    @SuppressWarnings("unchecked")
    protected <T> T message(String name, T defaultInstance) {
        Object v = fields.get(name);
        return v == null ? defaultInstance : (T) v;
    }

    @SuppressWarnings("unchecked")
    protected <T> List<T> list(String name) {
        Object v = fields.get(name);
        return v == null ? Collections.<T>emptyList() : Collections.unmodifiableList((List<T>) v);
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private final Map<String, Object> fields = new HashMap<>();

        protected B set(String name, Object value) {
            if (value == null) {
                throw new NullPointerException(name);
            }
            fields.put(name, value);
            return (B) this;
        }

        protected B add(String name, Object value) {
            List<Object> list = (List<Object>) fields.get(name);
            if (list == null) {
                list = new ArrayList<>();
                fields.put(name, list);
            }
            list.add(value);
            return (B) this;
        }
    }
}
