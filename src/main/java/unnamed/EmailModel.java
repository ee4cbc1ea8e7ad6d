/*
 * An immutable e-mail value: an AddressKind plus the address, subject and body, all set once in
 * the constructor.
 */
package unnamed;

public class EmailModel {
    public final AddressKind kind;
    public final String address;
    public final String subject;
    public final String body;

    public EmailModel(AddressKind kind, String address, String subject, String body) {
        this.kind = kind;
        this.address = address;
        this.subject = subject;
        this.body = body;
    }
}
