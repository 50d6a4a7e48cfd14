package ga;

/** A list item that tells which row type shows it. */
public interface BeautyShapeItem {

    int getItemType();
}
