package inputaccount;

import ba.UiIntent;

/** The sign-up's account name is accepted (free on the server, or the user's own): the account step is done. */
public class AccountVerifiedEvent implements UiIntent {
}
