// Stand-in for the OPPO audio SDK's error information (OPPO's in-ear monitoring kit, which no
// registry serves).
package oppoerror;

public class ErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
