/*
 * Unit tests of BarcodeUtils: raw scanned text is parsed into typed ScanResult fields, stored
 * contact phone lists are joined and parsed back, and expandRect grows a box.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeUtilsTest {

    @Test
    public void decodeBarcodeTypesUrlWifiVCardAndEan13() {
        // decodeBarcode takes the raw text and the reported format. The tests expect URL, WIFI and
        // CONTACT_INFO from the content and PRODUCT for EAN-13 digits.
        ScanResult url = BarcodeUtils.decodeBarcode("https://example.org/a?b=1", BarcodeFormat.QR_CODE);
        assertEquals(ResultType.URL, url.valueType);
        assertEquals(BarcodeFormat.QR_CODE, url.format);
        assertEquals("https://example.org/a?b=1", url.rawValue);

        ScanResult wifi = BarcodeUtils.decodeBarcode("WIFI:T:WPA;S:HomeNet;P:secret12;;", BarcodeFormat.QR_CODE);
        assertEquals(ResultType.WIFI, wifi.valueType);
        assertEquals("HomeNet", wifi.wifi.ssid);
        assertEquals("secret12", wifi.wifi.password);
        assertEquals(WifiSecurity.WPA, wifi.wifi.security);

        ScanResult card = BarcodeUtils.decodeBarcode("BEGIN:VCARD\nVERSION:3.0\nN:Doe;Jane\nORG:Acme\nTITLE:Engineer\n"
                + "TEL;TYPE=CELL:+123456\nEMAIL;TYPE=WORK:jane@example.org\nEND:VCARD", BarcodeFormat.QR_CODE);
        assertEquals(ResultType.CONTACT_INFO, card.valueType);
        assertEquals("Acme", card.contactInfo.organization);
        assertEquals("Engineer", card.contactInfo.title);
        // The phone's TYPE=CELL must map to PhoneKind.Mobile, and the email's TYPE=WORK to
        // AddressKind.Work.
        assertEquals(PhoneKind.Mobile, card.contactInfo.phones.get(0).kind);
        assertEquals("+123456", card.contactInfo.phones.get(0).number);
        assertEquals(AddressKind.Work, card.contactInfo.emails.get(0).kind);
        assertEquals("jane@example.org", card.contactInfo.emails.get(0).address);

        ScanResult ean = BarcodeUtils.decodeBarcode("4006381333931", BarcodeFormat.EAN_13);
        assertEquals(ResultType.PRODUCT, ean.valueType);
        assertEquals(BarcodeFormat.EAN_13, ean.format);
        assertEquals("4006381333931", ean.product.value);
        // Fields for other value types stay null.
        assertNull(ean.wifi);
    }

    @Test
    public void joinedContactPartsReadBack() {
        // Joining with ";" and parsing back must keep the order, the numeric type and the numbers,
        // including a number that contains a space. A null list joins to null.
        String stored = BarcodeUtils.joinValues(Arrays.asList(new Phone(4, "+1 555"), new Phone(1, "+2 666")), ";");
        List<Phone> phones = BarcodeUtils.parsePhones(stored);
        assertEquals(2, phones.size());
        assertEquals(4, phones.get(0).type);
        assertEquals("+1 555", phones.get(0).number);
        assertEquals("+2 666", phones.get(1).number);
        assertNull(BarcodeUtils.joinValues(null, ";"));
    }

    @Test
    public void expandedBoxGrowsSidewaysByItsWidthAndStaysInTheFrame() {
        // a tall box near the left edge: 40% of its width to each side, 40% of its height up and down
        assertEquals(new Rect(34, 20, 106, 380), BarcodeUtils.expandRect(new Rect(50, 100, 90, 300), 480, 640, 0.4f));
    }
}
