package tm;

import homepage.PicsTable;

/** The page of one channel tab of a ChannelTabFragment; refresh(boolean) reloads it. */
public class TabFragment extends PicsTable {
}
