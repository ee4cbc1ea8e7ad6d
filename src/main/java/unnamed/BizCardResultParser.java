/*
 * Turns BIZCARD: text into an AddressBookParsedResult by pulling single-letter-tagged fields from
 * the massaged text, then combining the names and phone numbers before building the result; any
 * other text yields null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses contact information in the BIZCARD: format.
 */
public final class BizCardResultParser extends FieldResultParser {

  @Override
  public UriBase parse(RawResult rawResult) {
    String rawText = ResultParser.getMassagedText(rawResult);
    if (!rawText.startsWith("BIZCARD:")) {
      return null;
    }
    String firstName = extractField("N:", rawText,true);
    String lastName = extractField("X:", rawText,true);
    // Joins the two parts with one space when both exist, otherwise uses whichever is non-null;
    // e.g. N Sean and X Owen give "Sean Owen", while only X Owen gives "Owen".
    String fullName = firstName == null ? lastName : lastName == null ? firstName : firstName + ' ' + lastName;
    String title = extractField("T:", rawText,true);
    String org = extractField("C:", rawText,true);
    String[] addresses = extractFields("A:", rawText,true);
    String phoneNumber1 = extractField("B:", rawText,true);
    String phoneNumber2 = extractField("M:", rawText,true);
    String phoneNumber3 = extractField("F:", rawText,true);
    String email = extractField("E:", rawText,true);
    
    String[] names = ResultParser.splitValues(fullName);
    List<String> phoneNumbers = new ArrayList<String>(3);
    if (phoneNumber1 != null) {
      phoneNumbers.add(phoneNumber1);
    }
    if (phoneNumber2 != null) {
      phoneNumbers.add(phoneNumber2);
    }
    if (phoneNumber3 != null) {
      phoneNumbers.add(phoneNumber3);
    }
    // Phones keep the B, M, F order with absent ones skipped; no phones at all gives a null array
    // rather than an empty one.
    int size = phoneNumbers.size();
    String[] phoneNumberArray = size == 0 ? null : phoneNumbers.toArray(new String[size]);
    String[] emails = ResultParser.splitValues(email);
    
    return new AddressBookParsedResult(names, null, null, 
                                       phoneNumberArray, null, emails, null,
                                       null, null, addresses, null, org,
                                       null, title, null, null);
  }

}
