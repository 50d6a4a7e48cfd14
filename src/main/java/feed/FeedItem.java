package feed;

import com.vv51.mvbox.module.Dynamics;

import association.AssociationItem;

/** A dynamic (feed entry) as a list item, with the page it was entered from. */
public class FeedItem extends AssociationItem<Dynamics> {

    public FeedItem(Dynamics dynamics, String enterFrom) {
        super(dynamics);
        this.enterFrom = enterFrom;
    }
}
