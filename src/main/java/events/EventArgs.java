package events;

/**
 * What an event of the program's EventCenter carries; each kind of event extends it with its
 * own fields.
 */
public class EventArgs {
}
