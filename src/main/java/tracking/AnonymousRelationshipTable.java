package tracking;

import com.alibaba.fastjson.JSONObject;

/** Where EventTracker sends its events once the statistics service is up (Stat, EventTracker.setStat). */
public interface AnonymousRelationshipTable {

    void Report(String event, JSONObject option);
}
