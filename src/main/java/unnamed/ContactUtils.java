/*
 * Turns a ContactCard into an insert-or-edit contacts Intent or a plain multi-line summary.
 * insertContact copies non-empty fields as extras, maps address, phone and email kinds to provider
 * type codes, and attaches the first usable website as a data row; toDisplayString joins the same
 * fields through the array helpers, which return null for absent or empty lists.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.text.TextUtils;

import java.util.ArrayList;

public abstract class ContactUtils {
    /**
     * Phone extra keys, paired by index with phoneTypeKeys; their length caps insertContact at
     * three phones.
     */
    public static final String[] phoneKeys = {
            "phone",
            "secondary_phone",
            "tertiary_phone"
    };
    public static final String[] phoneTypeKeys = {
            "phone_type",
            "secondary_phone_type",
            "tertiary_phone_type"
    };
    /**
     * Email keys pair with emailTypeKeys by index and cap copied emails at three, as with phones.
     */
    public static final String[] emailKeys = {
            "email",
            "secondary_email",
            "tertiary_email"
    };
    public static final String[] emailTypeKeys = {
            "email_type",
            "secondary_email_type",
            "tertiary_email_type"
    };

    /**
     * Returns true when an activity accepted the intent and false when none is found; info must be
     * non-null since its fields are read directly.
     */
    public static boolean insertContact(Context context, ContactCard info) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setDataAndType(ContactsContract.Contacts.CONTENT_URI,
                ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        putExtraIfPresent(intent, "name", info.name);
        putExtraIfPresent(intent, "job_title", info.title);
        putExtraIfPresent(intent, "company", info.organization);
        putExtraIfPresent(intent, "postal", getPostalText(info));
        // The postal type stays -1 when there is no address or the first address's type ordinal is
        // neither 1 nor 2, and -1 is still put as the extra.
        int postalType = -1;
        // Entry types are mapped by their enum ordinal to the contacts provider type codes.
        if (info.addresses != null && !info.addresses.isEmpty()) {
            // Only the first address chooses the type, even though the postal text joins all
            // addresses.
            switch (info.addresses.get(0).type.ordinal()) {
                case 1:
                    postalType = CommonDataKinds.StructuredPostal.TYPE_WORK;
                    break;
                case 2:
                    postalType = CommonDataKinds.StructuredPostal.TYPE_HOME;
                    break;
            }
        }
        intent.putExtra("postal_type", postalType);

        if (BarcodeUtils.isNotEmptyList(info.phones)) {
            // Math.min caps the loop at the three keys; with five phones only the first three are
            // copied.
            int min = Math.min(info.phones.size(), phoneKeys.length);
            for (int i = 0; i < min; ++i) {
                PhoneEntry phone = info.phones.get(i);
                putExtraIfPresent(intent, phoneKeys[i], phone.number);
                String type = phoneTypeKeys[i];
                int intType = -1;
                // Ordinal 1 maps to work, 2 home, 3 work fax, 4 mobile; any other ordinal leaves
                // intType at -1 and no type extra is put.
                switch (phone.kind.ordinal()) {
                    case 1:
                        intType = CommonDataKinds.Phone.TYPE_WORK;
                        break;
                    case 2:
                        intType = CommonDataKinds.Phone.TYPE_HOME;
                        break;
                    case 3:
                        intType = CommonDataKinds.Phone.TYPE_FAX_WORK;
                        break;
                    case 4:
                        intType = CommonDataKinds.Phone.TYPE_MOBILE;
                        break;
                }
                if (intType >= 0) {
                    intent.putExtra(type, intType);
                }
            }
        }

        if (BarcodeUtils.isNotEmptyList(info.emails)) {
            int min = Math.min(info.emails.size(), emailKeys.length);
            for (int i = 0; i < min; ++i) {
                EmailModel email = info.emails.get(i);
                putExtraIfPresent(intent, emailKeys[i], email.address);
                String type = emailTypeKeys[i];
                int intType = -1;

                // Only ordinals 1 (work) and 2 (home) get an email type; others add no type extra.
                switch (email.kind.ordinal()) {
                    case 1:
                        intType = CommonDataKinds.Email.TYPE_WORK;
                        break;
                    case 2:
                        intType = CommonDataKinds.Email.TYPE_HOME;
                        break;
                }
                if (intType >= 0) {
                    intent.putExtra(type, intType);
                }
            }
        }

        // Website rows go into the Insert.DATA list, which is attached only when non-empty.
        ArrayList<ContentValues> data = new ArrayList<ContentValues>();
        if (BarcodeUtils.isNotEmptyList(info.urls)) {
            for (String website : info.urls) {
                if (website == null || website.isEmpty()) {
                    continue;
                }
                ContentValues row = new ContentValues(2);
                row.put(ContactsContract.CommonDataKinds.Website.MIMETYPE,
                        CommonDataKinds.Website.CONTENT_ITEM_TYPE);
                row.put(CommonDataKinds.Website.URL, website);
                data.add(row);
                // The break stops after the first usable website, so null or empty entries are
                // skipped but later valid ones are not added.
                break;
            }
        }
        if (!data.isEmpty()) {
            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);
        }

        try {
            // NEW_TASK lets a non-activity context start the editor.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Appends the line plus a newline, skipping null or empty text so blank sections leave no gap.
     */
    public static void appendLine(StringBuilder contents, String line) {
        if (!TextUtils.isEmpty(line)) {
            contents.append(line);
            contents.append("\n");
        }
    }

    /**
     * Builds name, organization, title, phones, emails, websites and postal text, each non-empty
     * section ending in a newline; null info gives an empty string.
     */
    public static String toDisplayString(ContactCard info) {
        if (info == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (info.name != null && !TextUtils.isEmpty(info.name)) {
            sb.append(info.name).append("\n");
        }
        if (!TextUtils.isEmpty(info.organization)) {
            sb.append(info.organization).append("\n");
        }
        if (!TextUtils.isEmpty(info.title)) {
            sb.append(info.title).append("\n");
        }
        String[] phones = getPhoneNumbers(info);
        if (BarcodeUtils.isNotEmptyArray(phones)) {
            appendLine(sb, TextUtils.join("\n", phones));
        }
        String[] emails = getEmailAddresses(info);
        if (BarcodeUtils.isNotEmptyArray(emails)) {
            appendLine(sb, TextUtils.join("\n", emails));
        }
        // Websites are joined as given, so unlike insertContact this keeps every URL, including
        // empty ones.
        String websiteText =
                info.urls != null && info.urls.size() > 0 ? TextUtils.join("\n",
                        info.urls) : null;
        appendLine(sb, websiteText);
        String postalText = getPostalText(info);
        appendLine(sb, postalText);
        // Every appended section ends in a newline, so the last character is removed; for a card
        // with only name X, X plus newline becomes X.
        int length = sb.length();
        if (length > 0) {
            sb.replace(length - 1, length, "");
        }
        return sb.toString();
    }

    /**
     * Joins all addresses one per line, or returns null when there are none.
     */
    public static String getPostalText(ContactCard info) {
        String[] postals = getPostalLines(info);
        if (postals != null && postals.length > 0) {
            return TextUtils.join("\n", postals);
        }
        return null;
    }

    /**
     * Copies each email address in list order, null when the list is null or empty.
     */
    public static String[] getEmailAddresses(ContactCard info) {
        if (info.emails != null && info.emails.size() > 0) {
            String[] addresses = new String[info.emails.size()];
            for (int i = 0; i < info.emails.size(); i++) {
                addresses[i] = info.emails.get(i).address;
            }
            return addresses;
        } else {
            return null;
        }
    }

    public static String[] getPostalLines(ContactCard info) {
        if (info.addresses != null && info.addresses.size() > 0) {
            String[] postalLines = new String[info.addresses.size()];
            for (int i = 0; i < info.addresses.size(); i++) {
                String[] lines = info.addresses.get(i).lines;
                String line = (lines != null && lines.length > 0) ? TextUtils.join(", ", lines) : "";
                postalLines[i] = line;
            }
            return postalLines;
        } else {
            return null;
        }
    }

    public static String[] getPhoneNumbers(ContactCard info) {
        if (info.phones != null && info.phones.size() > 0) {
            String[] numbers = new String[info.phones.size()];
            for (int i = 0; i < info.phones.size(); i++) {
                numbers[i] = info.phones.get(i).number;
            }
            return numbers;
        } else {
            return null;
        }
    }

    /**
     * Skips null and empty values so absent fields add no extra.
     */
    public static void putExtraIfPresent(Intent intent, String key, String value) {
        if (value != null && !value.isEmpty()) {
            intent.putExtra(key, value);
        }
    }
}
