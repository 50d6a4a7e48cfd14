package com.vv51.mvbox.feedpage.svideo;

/**
 * Which short-video rank a list is: its list type (1 hot, 2 creation) and its time type (1 today,
 * 2 yesterday). Two keys of the same types are equal.
 */
public final class AlbumCompileContract {

    private final int listType;
    private final int timeType;

    public AlbumCompileContract(int listType, int timeType) {
        this.listType = listType;
        this.timeType = timeType;
    }

    public int getListType() {
        return listType;
    }

    public int getTimeType() {
        return timeType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AlbumCompileContract)) {
            return false;
        }
        AlbumCompileContract other = (AlbumCompileContract) o;
        return listType == other.listType && timeType == other.timeType;
    }

    @Override
    public int hashCode() {
        return listType * 31 + timeType;
    }
}
