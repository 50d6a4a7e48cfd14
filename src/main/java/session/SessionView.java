package session;

/** The room session's part of a K-room screen (its ShowView may also be this). */
public interface SessionView {
}
