/*
 * Pairs a phone kind with its number; both fields are final.
 */
package unnamed;

public class PhoneEntry {
    public final PhoneKind kind;
    public final String number;

    public PhoneEntry(PhoneKind kind, String number) {
        this.kind = kind;
        this.number = number;
    }
}
