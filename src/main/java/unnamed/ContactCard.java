/*
 * Holds a parsed contact: name, title and organization, plus lists of phones, emails, URLs and
 * postal addresses. The fields are final, but the lists are stored as passed, without copying.
 */
package unnamed;

import java.util.List;

public class ContactCard {
    public final String name;
    public final String title;
    public final String organization;
    public final List<PhoneEntry> phones;
    public final List<EmailModel> emails;
    public final List<String> urls;
    public final List<PostalAddress> addresses;

    public ContactCard(String name, String title, String organization, List<PhoneEntry> phones, List<EmailModel> emails, List<String> urls, List<PostalAddress> addresses) {
        this.name = name;
        this.title = title;
        this.organization = organization;
        this.phones = phones;
        this.emails = emails;
        this.urls = urls;
        this.addresses = addresses;
    }
}
