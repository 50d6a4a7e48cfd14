package groupmembers;

import com.vv51.mvbox.db2.module.ChatGroupMemberInfo;

import java.util.List;

/** Searches a group's members by a keyword. */
public interface SearchMemberPresenter {

    void start();

    void search(String keyword);

    void searchMore(List<ChatGroupMemberInfo> searchResultBeans);
}
