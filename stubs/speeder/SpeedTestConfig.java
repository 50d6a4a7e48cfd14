/* Stand-in for the "speeder" library's timeouts (see Speeder): connect, write, read. */
package speeder;

public class SpeedTestConfig {
    public final float connect;
    public final float write;
    public final float read;

    public SpeedTestConfig(float connect, float write, float read) {
        this.connect = connect;
        this.write = write;
        this.read = read;
    }
}
