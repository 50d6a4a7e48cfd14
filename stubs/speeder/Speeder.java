/*
 * Stand-in for the vendor's native speed-test library "speeder" (a gomobile binding that fetches a
 * URL through a shadowsocks server), which no registry serves and which can't load on the JVM.
 * runTestSpeed reaches no server: it answers with an error.
 */
package speeder;

public abstract class Speeder {

    private Speeder() {
    }

    public static TestResult runTestSpeed(String url, ServerInfo server, UserInfo user, SpeedTestConfig config) {
        TestResult result = new TestResult();
        result.err = new Exception("speeder: the native speed test is not available");
        return result;
    }
}
