package effectlistener;

/** The effects picker's custom cell was tapped. */
public interface CustomClickListener {
    void onCustomClick();
}
