/*
 * Seven mutable name parts of a contact; any of them may be null and each can be set after
 * construction.
 */
package unnamed;

/** A contact's name (columns contact_name_*). */
public class PersonName {
    public String formattedName;
    public String pronunciation;
    public String prefix;
    public String first;
    public String middle;
    public String last;
    public String suffix;

    public PersonName(String formattedName, String pronunciation, String prefix, String first, String middle, String last, String suffix) {
        this.formattedName = formattedName;
        this.pronunciation = pronunciation;
        this.prefix = prefix;
        this.first = first;
        this.middle = middle;
        this.last = last;
        this.suffix = suffix;
    }
}
