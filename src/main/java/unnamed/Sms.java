/*
 * Immutable holder that pairs an SMS message text with its phone number.
 */
package unnamed;

public class Sms {

    public final String message;
    public final String phoneNumber;

    public Sms(final String message, final String number) {
        this.message = message;
        this.phoneNumber = number;
    }
}
