package directmenu

import globalmenu.GlobalMenuStrategy

/** The menu's strategy for TimeoutConfig's type 4. Guess: what sets it apart is not in the tree, so it shows the default panels. */
class DirectMenuStrategy : GlobalMenuStrategy()
