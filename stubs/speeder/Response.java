/* Stand-in for the "speeder" library's HTTP response (see Speeder): status line and code. */
package speeder;

public class Response {
    public String firstLine = "";
    public long statusCode;
}
