package events;

/** A failed login: its kind (1 needs no message), the server's code and message. */
public class LoginErrorArgs extends EventArgs {

    private final int errorType;
    private final int errorCode;
    private final String errorMessage;

    public LoginErrorArgs(int errorType, int errorCode, String errorMessage) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
