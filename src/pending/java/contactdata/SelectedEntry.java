package contactdata;

/** One picked contact (a user or a group) of the contact picker; its pages' adapter fills it. */
public class SelectedEntry {
}
