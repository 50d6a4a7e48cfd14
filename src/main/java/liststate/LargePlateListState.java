package liststate;

/** The list the large plate (the home feed) shows: its type, its title and whether it has data. */
public interface LargePlateListState extends ListTypeProvider {

    String getTitle();

    boolean hasData();
}
