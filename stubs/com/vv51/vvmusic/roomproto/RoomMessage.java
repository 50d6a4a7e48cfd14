// Stands in for the room protocol library (com.vv51.vvmusic.roomproto, native code behind JNI that
// no registry serves): the base of its protobuf messages. Fields are kept by number and written
// in protobuf's wire format (varint, 64-bit, length-delimited, 32-bit); a parsed field keeps its
// wire value until a typed getter reads it.
package com.vv51.vvmusic.roomproto;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

public abstract class RoomMessage {

    private final Map<Integer, Object> fields = new TreeMap<>();

    protected boolean hasField(int n) {
        return fields.containsKey(n);
    }

    protected void setField(int n, Object value) {
        fields.put(n, value);
    }

    protected void addField(int n, Object value) {
        list(n).add(value);
    }

    protected void addAllField(int n, Iterable<?> values) {
        for (Object v : values) {
            addField(n, v);
        }
    }

    protected void clearField(int n) {
        fields.remove(n);
    }

    @SuppressWarnings("unchecked")
    private List<Object> list(int n) {
        Object v = fields.get(n);
        if (!(v instanceof List)) {
            List<Object> l = new ArrayList<>();
            if (v != null) {
                l.add(v);
            }
            fields.put(n, l);
            return l;
        }
        return (List<Object>) v;
    }

    protected long longField(int n) {
        return asLong(fields.get(n));
    }

    protected int intField(int n) {
        return (int) asLong(fields.get(n));
    }

    protected boolean boolField(int n) {
        return asLong(fields.get(n)) != 0;
    }

    protected double doubleField(int n) {
        Object v = fields.get(n);
        return v instanceof Double ? (Double) v : Double.longBitsToDouble(asLong(v));
    }

    protected float floatField(int n) {
        Object v = fields.get(n);
        return v instanceof Float ? (Float) v : Float.intBitsToFloat((int) asLong(v));
    }

    protected String stringField(int n) {
        return asString(fields.get(n));
    }

    protected <T extends RoomMessage> T messageField(int n, Supplier<T> type) {
        return asMessage(fields.get(n), type);
    }

    protected int countField(int n) {
        return hasField(n) ? list(n).size() : 0;
    }

    protected List<Long> longListField(int n) {
        List<Long> out = new ArrayList<>();
        // A packed repeated field arrives as one length-delimited byte array, which asLong reads
        // as 0, so this yields a single zero where protobuf unpacks every element.
        for (Object v : hasField(n) ? list(n) : new ArrayList<>()) {
            out.add(asLong(v));
        }
        return out;
    }

    protected List<Integer> intListField(int n) {
        List<Integer> out = new ArrayList<>();
        for (Long v : longListField(n)) {
            out.add(v.intValue());
        }
        return out;
    }

    protected List<String> stringListField(int n) {
        List<String> out = new ArrayList<>();
        for (Object v : hasField(n) ? list(n) : new ArrayList<>()) {
            out.add(asString(v));
        }
        return out;
    }

    protected <T extends RoomMessage> List<T> messageListField(int n, Supplier<T> type) {
        List<T> out = new ArrayList<>();
        for (Object v : hasField(n) ? list(n) : new ArrayList<>()) {
            out.add(asMessage(v, type));
        }
        return out;
    }

    private static long asLong(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof Double) {
            return Double.doubleToLongBits((Double) v);
        }
        if (v instanceof Float) {
            return Float.floatToIntBits((Float) v);
        }
        return v instanceof Number ? ((Number) v).longValue() : 0;
    }

    private static String asString(Object v) {
        if (v instanceof byte[]) {
            return new String((byte[]) v, StandardCharsets.UTF_8);
        }
        return v == null ? "" : v.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends RoomMessage> T asMessage(Object v, Supplier<T> type) {
        if (v instanceof RoomMessage) {
            return (T) v;
        }
        T m = type.get();
        if (v instanceof byte[]) {
            m.mergeFrom((byte[]) v);
        }
        return m;
    }

    protected <T extends RoomMessage> T copyTo(T other) {
        for (Map.Entry<Integer, Object> e : fields.entrySet()) {
            Object v = e.getValue();
            ((RoomMessage) other).fields.put(e.getKey(), v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
        return other;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<Integer, Object> e : fields.entrySet()) {
            // Repeated values are written unpacked, one tag per element, whereas proto3 protobuf
            // packs repeated scalars by default.
            if (e.getValue() instanceof List) {
                for (Object v : (List<?>) e.getValue()) {
                    write(out, e.getKey(), v);
                }
            } else {
                write(out, e.getKey(), e.getValue());
            }
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int n, Object v) {
        if (v instanceof Double) {
            writeVarint(out, n << 3 | 1);
            writeFixed(out, Double.doubleToLongBits((Double) v), 8);
        } else if (v instanceof Float) {
            writeVarint(out, n << 3 | 5);
            writeFixed(out, Float.floatToIntBits((Float) v), 4);
        } else if (v instanceof Number || v instanceof Boolean) {
            writeVarint(out, n << 3);
            writeVarint(out, asLong(v));
        } else {
            byte[] b = v instanceof RoomMessage ? ((RoomMessage) v).toByteArray()
                    : v instanceof byte[] ? (byte[]) v : asString(v).getBytes(StandardCharsets.UTF_8);
            writeVarint(out, n << 3 | 2);
            writeVarint(out, b.length);
            out.write(b, 0, b.length);
        }
    }

    private static void writeVarint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7FL) != 0) {
            out.write((int) (v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    private static void writeFixed(ByteArrayOutputStream out, long v, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((int) (v >>> (8 * i)) & 0xFF);
        }
    }

    /** Reads protobuf wire data into this message; a field seen more than once becomes a list. */
    protected void mergeFrom(byte[] data) {
        int[] pos = {0};
        while (pos[0] < data.length) {
            long tag = readVarint(data, pos);
            int n = (int) (tag >>> 3);
            Object v;
            switch ((int) (tag & 7)) {
                case 0:
                    v = readVarint(data, pos);
                    break;
                case 1:
                    v = readFixed(data, pos, 8);
                    break;
                case 2:
                    int len = (int) readVarint(data, pos);
                    // A negative or too-long length throws a runtime array exception here or in
                    // the copy below, not protobuf's InvalidProtocolBufferException.
                    byte[] b = new byte[len];
                    System.arraycopy(data, pos[0], b, 0, len);
                    pos[0] += len;
                    v = b;
                    break;
                case 5:
                    v = readFixed(data, pos, 4);
                    break;
                default:
                    // Group wire types 3 and 4 throw here, though protobuf's parser reads groups.
                    throw new IllegalArgumentException("wire type " + (tag & 7));
            }
            // A singular field that appears twice becomes a list, so the numeric getters then read
            // 0 and messageField gives an empty message, whereas protobuf keeps the last value.
            if (hasField(n)) {
                addField(n, v);
            } else {
                setField(n, v);
            }
        }
    }

    private static long readVarint(byte[] data, int[] pos) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[pos[0]++];
            v |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return v;
            }
        }
    }

    private static long readFixed(byte[] data, int[] pos, int bytes) {
        long v = 0;
        for (int i = 0; i < bytes; i++) {
            v |= (long) (data[pos[0]++] & 0xFF) << (8 * i);
        }
        return v;
    }
}
