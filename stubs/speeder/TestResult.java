/* Stand-in for the "speeder" library's test result (see Speeder): an error or the response. */
package speeder;

public class TestResult {
    public Exception err;
    public Response resp;
}
