/*
 * Holds the message text and phone number of an SMS code.
 */
package unnamed;

public class SmsEntry {
    public final String message;
    public final String number;

    public SmsEntry(String message, String number) {
        this.message = message;
        this.number = number;
    }
}
