package tm;

import com.alibaba.fastjson.JSONObject;

/** One entry of a second-level discover list: its name, its description and its picture. */
public class DiscoverItem {

    private String name;
    private String description;
    private String picture;

    /** Fills the entry from its JSON in "spaceDiscoverTwoPage" (field names guessed: name or title, description, picture or cover). */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        name = firstOf(json, "name", "title");
        description = firstOf(json, "description", "desc");
        picture = firstOf(json, "picture", "cover");
    }

    private static String firstOf(JSONObject json, String key, String other) {
        String value = json.getString(key);
        return value != null ? value : json.getString(other);
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }
}
