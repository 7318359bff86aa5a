/*
 * Exception that carries a Play services Status and builds its message as "code: message" from
 * that status.
 */
package a2;

import com.google.android.gms.common.api.Status;

public class d_2 extends Exception {
    public final Status a;

    public d_2(Status a) {
        super(buildMessage(a));
        this.a = a;
    }

    private static String buildMessage(Status status) {
        int code = status.getStatusCode();
        String message = status.getStatusMessage();
        // A missing status message becomes empty text, so code 8 with no message yields "8: "
        // rather than "8: null".
        if (message == null) {
            message = "";
        }
        // The capacity is the message length plus the length of the decimal code plus two for ":
        // ", which is exactly the final length.
        StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 2 + String.valueOf(code).length());
        sb.append(code);
        sb.append(": ");
        sb.append(message);
        return sb.toString();
    }
}
