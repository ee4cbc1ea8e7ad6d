/*
 * Immutable outcome with a success flag, an optional message and an optional cause;
 * @CheckReturnValue asks static checkers to flag callers that drop a returned Result.
 */
package unnamed;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
public class Result {
    /**
     * Shared success instance with no message or cause.
     */
    public static final Result SUCCESS = new Result(true, null, null);

    public final boolean success;

    public final String message;

    public final Throwable cause;

    public Result(boolean success, @Nullable String message, @Nullable Throwable cause) {
        this.success = success;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Failure with no cause; the message is stored as given.
     */
    public static Result failure(String message) {
        return new Result(false, message, null);
    }

    /**
     * Returns the optional message, if present.
     */
    @Nullable
    public String getMessage() {
        return message;
    }
}
