/* Stand-in for Google's User Messaging Platform (consent SDK), which no registry here serves. */
package unnamed;

public class ConsentError {
    private final int errorCode;
    private final String message;

    public ConsentError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /** Hears the end of a consent step: null when it went well. */
    public interface Listener {
        void onResult(ConsentError error);
    }
}
