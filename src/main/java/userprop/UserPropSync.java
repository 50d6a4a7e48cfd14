package userprop;


import logging.Logger;

/** Brings the logged-in user's own properties up to date after a login. */
public class UserPropSync {

    private static final Logger log = Logger.create(UserPropSync.class);

    public void update() {
        log.info("update user prop");
    }
}
