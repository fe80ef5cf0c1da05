// Stands in for the Play services API exception: a failure carrying a status code.
package apierror;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(int code) {
        status = new Status(code);
    }

    public static final class Status {
        public final int code;

        Status(int code) {
            this.code = code;
        }
    }
}
