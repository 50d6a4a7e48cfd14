package calendar;

/** A calendar cell: the data shown for its day (null when the day has none). */
public class CalendarItem {

    private final Object data;

    public CalendarItem(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
