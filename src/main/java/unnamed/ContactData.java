package unnamed;

import java.util.List;

/** The contact part of a Barcode row (columns contact_*). */
public class ContactData {
    public PersonName name;
    public String organization;
    public String title;
    public List<Phone> phones;
    public List<Email> emails;
    /**
     * urls is an array, while phones, emails and addresses are lists.
     */
    public String[] urls;
    public List<AddressModel> addresses;
}
