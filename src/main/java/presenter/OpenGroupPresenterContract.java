package presenter;

/** Marks a presenter of a view/presenter pair; each contract adds the calls its view makes. */
public interface OpenGroupPresenterContract {
}
