/* Stand-in for the "speeder" library's user (see Speeder): id and token. */
package speeder;

public class UserInfo {
    public final long userId;
    public final String token;

    public UserInfo(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}
