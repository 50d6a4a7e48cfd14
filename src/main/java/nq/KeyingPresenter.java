package nq;

/** The presenter of the K-room mic settings' key (pitch) page; the page asks nothing of it yet. */
public interface KeyingPresenter {
}
