package usercenter;

/** Style 3 of the subscribe entry. Guess: what sets it apart from style 2 is not in the tree, so it shows as style 2. */
public class StyleThreeSubscribePresenter extends SubscribePresenter {
}
