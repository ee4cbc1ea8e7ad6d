/*
 * Exercises the history DAO on the database made at application start: insert, ordering, repeat
 * scans, search by text and by type, and removal with star and image rows. barcode() fills only
 * the raw value, the display value, the value format and the update time, so the other columns
 * keep their defaults.
 */
package com.syravex.vision.qrcode.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syravex.vision.qrcode.reader.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import unnamed.Barcode;
import unnamed.BarcodeDao;
import unnamed.BarcodeImage;
import unnamed.BarcodeStar;
import unnamed.ContactData;
import unnamed.Phone;
import unnamed.Wifi;

@RunWith(RobolectricTestRunner.class)
public class BarcodeDaoTest {

    @After
    public void resetSingletons() {
        AppStartTest.resetAppSingletons();
    }

    private static Barcode barcode(String rawValue, int valueFormat, long time) {
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        barcode.displayValue = rawValue;
        barcode.valueFormat = valueFormat;
        barcode.updatedTime = new Date(time);
        return barcode;
    }

    @Test
    public void historyRoundTrip() {
        BarcodeDao dao = AppDatabase.instance.barcodeDao();

        Barcode wifi = barcode("WIFI:S:home;T:WPA;P:secret;;", 9, 1000);
        wifi.wifi = new Wifi("home", "secret", 2);
        Barcode contact = barcode("BEGIN:VCARD\nFN:Ann\nEND:VCARD", 1, 2000);
        contact.contact = new ContactData();
        contact.contact.phones = Arrays.asList(new Phone(4, "+123"), new Phone(1, "+456"));
        dao.insert(wifi);
        dao.insert(contact);
        // search("%") lists newest first: the contact at 2000 comes before the Wi-Fi code at 1000.
        assertEquals(contact.rawValue, dao.search("%").get(0).rawValue);

        // a second scan of the same code keeps one row and moves it to the top
        dao.insert(barcode(wifi.rawValue, 9, 3000));
        // The reinsert carried no Wi-Fi data, yet the password below is still "secret", so the
        // first row's columns are kept. touch then sets the time to 3000, which moves the code to
        // the top.
        dao.touch(wifi.rawValue, new Date(3000));
        List<Barcode> all = dao.search("%");
        assertEquals(2, all.size());
        assertEquals(wifi.rawValue, all.get(0).rawValue);
        assertEquals("secret", all.get(0).wifi.password);
        assertNull(all.get(0).contact);

        // search by text and by type
        assertEquals(1, dao.search("%home%").size());
        List<Barcode> contacts = dao.searchByValueFormats(Collections.singletonList(1), "%");
        assertEquals(1, contacts.size());
        // Phones come back in the order given, so index 1 is the second phone, +456.
        assertEquals("+456", contacts.get(0).contact.phones.get(1).number);

        // removing a barcode takes its star and image rows with it
        dao.insertStar(new BarcodeStar(wifi.rawValue));
        // The image string is stored as given and read back unchanged.
        dao.insertImage(new BarcodeImage(wifi.rawValue, "aGVsbG8="));
        assertEquals(1, dao.countStar(wifi.rawValue));
        assertEquals("aGVsbG8=", dao.getImage(wifi.rawValue));
        dao.remove(wifi.rawValue);
        assertNull(dao.findByRawValue(wifi.rawValue));
        assertEquals(0, dao.countStar(wifi.rawValue));
        assertEquals(0, dao.countImage(wifi.rawValue));
    }
}
