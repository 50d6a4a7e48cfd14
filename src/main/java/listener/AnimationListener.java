package listener;

import org.libpag.PAGView;

/**
 * The listener of a record template's animation: the PAG view's own listener, which the template
 * display hands each of the view's animation events on to.
 */
public interface AnimationListener extends PAGView.PAGViewListener {
}
