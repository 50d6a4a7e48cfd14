package messagesettings;

import com.vv51.mvbox.repository.entities.http.SystemMessagesDetailRsp;

/** The system message category's settings page as its presenter drives it. */
public interface HomeHotTable {

    void onDetailLoaded(SystemMessagesDetailRsp response);

    void onStickStatusChanged(boolean stick);

    void onDndStatusChanged(boolean dnd);
}
