package adapter;

/**
 * An item of a list that has several kinds of rows: it tells its adapter which kind it is.
 */
public interface ItemTypeProvider {

    int getItemType();
}
