package com.vv51.mvbox.society.linkman;

import com.vv51.mvbox.repository.entities.ReportGroupChat;

import java.util.List;

/** The report page: shows the reasons a chat can be reported for. */
public interface ReportGroupChatView {

    void showReportList(List<ReportGroupChat> list);

    void setPresenter(ReportPresenter presenter);
}
