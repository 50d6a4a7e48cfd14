package push;

import com.alibaba.fastjson.JSONObject;

/** An operator (push) message as the social service receives it in JSON. */
public class NotifiMessage {
    private int type;
    private String title;
    private String content;
    private String param;
    private String payload;
    private int notifyToId;
    private boolean ignored;

    /** Reads the message from its JSON; missing keys leave the defaults. */
    public void parse(JSONObject json) {
        type = json.getIntValue("type");
        title = json.getString("title");
        content = json.getString("content");
        param = json.getString("param");
        payload = json.getString("payload");
        notifyToId = json.getIntValue("notifyToId");
        ignored = json.getBooleanValue("ignored");
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getParam() {
        return param;
    }

    public String getPayload() {
        return payload;
    }

    public int getNotifyToId() {
        return notifyToId;
    }

    public boolean isIgnored() {
        return ignored;
    }
}
