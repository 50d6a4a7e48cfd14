package listenmvp;

import com.vv51.mvbox.repository.entities.http.ListenPlayIncreaseRsp;
import com.vv51.mvbox.repository.entities.http.ListenTaskRsp;

/** The just-listen page's daily listening task bar (TaskProgressView), as its presenter drives it. */
public interface TaskProgressViewContract {

    void setPresenter(TaskProgressPresenter presenter);

    void setTaskInfo(ListenTaskRsp taskInfo);

    void addListenTime(int time);

    boolean isTaskFinished();

    void onPlayIncrease(ListenPlayIncreaseRsp rsp);
}
