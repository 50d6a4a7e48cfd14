package com.vv51.mvbox.society.linkman;

/** Loads the report reasons for the report page. */
public interface ReportPresenter {

    void start();
}
