package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** Conf's school query (getSchoolUrl): the names of the schools matching a name (the field's name is a guess). */
public class SchoolSearchRsp extends Rsp {
    private List<String> schools;

    public List<String> getSchools() {
        return schools;
    }

    public void setSchools(List<String> schools) {
        this.schools = schools;
    }
}
