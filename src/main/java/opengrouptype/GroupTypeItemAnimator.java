package opengrouptype;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Animates the type grid's rows as the adapter's data changes. */
public class GroupTypeItemAnimator extends DefaultItemAnimator {
}
