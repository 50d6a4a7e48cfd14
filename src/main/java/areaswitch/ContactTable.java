/*
 * Feeds an expandable province and city list. Groups come from listData by index and are cast to
 * ProvinceInfo when drawn. Children come from cityMap under the same group index, so the list and
 * the map must be built in the same order. Each group row hides its arrow when the pattern finds a
 * match in the province code.
 */
package areaswitch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.CityInfo;
import com.vv51.mvbox.repository.entities.ProvinceInfo;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The area switch list: a group per province (the arrow shows whether it is open; provinces whose
 * code matches the special pattern are picked whole and have no arrow), its cities as children.
 */
public class ContactTable extends BaseExpandableListAdapter {

    private final Context context;
    private final List<Object> listData;
    /**
     * Keyed by group position, not by province code, so inserting or removing a province in
     * listData without rebuilding this map shifts every group onto another group's cities.
     */
    private final Map<Integer, List<CityInfo>> cityMap;
    /**
     * Matched with find() against the code's decimal text, so a match anywhere in the digits
     * counts; for example, a pattern "^8" would match code 81.
     */
    private final Pattern specialCodePattern;

    public ContactTable(Context context, List<Object> listData, Map<Integer, List<CityInfo>> cityMap,
                        Pattern specialCodePattern) {
        this.context = context;
        this.listData = listData;
        this.cityMap = cityMap;
        this.specialCodePattern = specialCodePattern;
    }

    @Override
    public int getGroupCount() {
        return listData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CityInfo> cities = cityMap.get(groupPosition);
        // A group with no map entry reports zero children, so it expands to nothing.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listData.get(groupPosition);
    }

    @Override
    public CityInfo getChild(int groupPosition, int childPosition) {
        // Needs a map entry for the group; getChildrenCount reports zero when there is none.
        return cityMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and hasStableIds is false. A child id is only its index inside
        // its group, so children of different groups share ids.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered. A reused row keeps its old state, so
            // every view below is set on every call.
            convertView = View.inflate(context, R.layout.item_area_switch_province, null);
        }
        // Every element of listData shown as a group must be a ProvinceInfo, despite the
        // List<Object> type, or this cast throws.
        ProvinceInfo province = (ProvinceInfo) getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_item_province_name)).setText(province.getPositionName());
        ImageView arrow = convertView.findViewById(R.id.iv_item_province_arrow);
        boolean special = specialCodePattern.matcher("" + province.getPositionCode()).find();
        arrow.setVisibility(special ? View.GONE : View.VISIBLE);
        // The image is set even while the arrow is hidden, so a recycled row that later shows a
        // normal province has the right direction.
        arrow.setImageResource(isExpanded ? R.drawable.switch_arrow_up : R.drawable.switch_arrow_down);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_area_switch_city, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_city_name)).setText(getChild(groupPosition, childPosition).getCityName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
