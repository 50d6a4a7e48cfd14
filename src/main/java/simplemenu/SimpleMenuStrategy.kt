package simplemenu

import globalmenu.GlobalMenuStrategy

/** The menu's strategy for TimeoutConfig's types 1 and 3. Guess: what sets it apart is not in the tree, so it shows the default panels. */
class SimpleMenuStrategy : GlobalMenuStrategy()
