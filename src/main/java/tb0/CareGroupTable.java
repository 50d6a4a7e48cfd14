package tb0;

/** The KTV lyrics scrolled vertically. */
public class CareGroupTable implements PlayControlCallback {
}
