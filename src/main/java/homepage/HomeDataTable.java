package homepage;

/** The article (v-pian) page of the home pager. */
public class HomeDataTable extends PicsTable {
}
