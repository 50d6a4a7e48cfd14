package com.vv51.mvbox.productionalbum.square.bean;

/** One tab of the album square: a work type of Conf's `findWorkTypes` list (id and name). */
public class AlbumSquareTabBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
