package feedbusiness;

/** A feed page made by IFeedBusinessPageFactoryProvider.create; the tree calls none of its members. */
public interface FeedBusinessPage {
}
