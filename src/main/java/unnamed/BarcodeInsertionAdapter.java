/*
 * Turns a Barcode into one flat row of the Barcode table. createInsertQuery supplies an INSERT OR
 * IGNORE statement with 69 positional placeholders, and bind fills each placeholder from the
 * barcode and its nested value objects: email, phone, SMS, Wi-Fi, URL bookmark, geo point,
 * calendar event with start and end times, contact with a person name, and driver license. Every
 * nested object is flattened into its own run of prefixed columns, and when the object is null
 * every one of its columns is bound to NULL. The column order in the query and the indexes used in
 * bind form one shared contract, so the two must always be edited together.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

/*
  Binds a Barcode and all of its embedded values to the insert statement.
 */
public class BarcodeInsertionAdapter extends EntityInsertionAdapter {
    /**
     * Hands the database to the base adapter; this adapter keeps no fields of its own, so the same
     * instance can bind any number of barcodes one after another.
     */
    public BarcodeInsertionAdapter(BarcodeDao barcodeDao, final RoomDatabase __db) {
        super(__db);
    }

    @Override
    public String createInsertQuery() {
        // OR IGNORE makes SQLite skip, without raising an error, a row that would break a
        // uniqueness or primary-key constraint on the table, so the existing row is left unchanged
        // rather than replaced. The n-th column listed here receives the value bound at index n in
        // bind; for example geo_lat is the 20th column and is filled by bindDouble(20, ...).
        return "INSERT OR IGNORE INTO `Barcode` (`rawValue`,`format`,`displayValue`,`valueFormat`,`country`,`updatedTime`,`email_type`,`email_address`,`email_subject`,`email_body`,`phone_type`,`phone_number`,`sms_message`,`sms_phoneNumber`,`wifi_ssid`,`wifi_password`,`wifi_encryptionType`,`url_title`,`url_url`,`geo_lat`,`geo_lng`,`calendarEvent_summary`,`calendarEvent_description`,`calendarEvent_location`,`calendarEvent_organizer`,`calendarEvent_status`,`calendarEvent_start_year`,`calendarEvent_start_month`,`calendarEvent_start_day`,`calendarEvent_start_hours`,`calendarEvent_start_minutes`,`calendarEvent_start_seconds`,`calendarEvent_start_isUtc`,`calendarEvent_start_rawValue`,`calendarEvent_end_year`,`calendarEvent_end_month`,`calendarEvent_end_day`,`calendarEvent_end_hours`,`calendarEvent_end_minutes`,`calendarEvent_end_seconds`,`calendarEvent_end_isUtc`,`calendarEvent_end_rawValue`,`contact_organization`,`contact_title`,`contact_phones`,`contact_emails`,`contact_urls`,`contact_addresses`,`contact_name_formattedName`,`contact_name_pronunciation`,`contact_name_prefix`,`contact_name_first`,`contact_name_middle`,`contact_name_last`,`contact_name_suffix`,`driverLicensedocumentType`,`driverLicensefirstName`,`driverLicensemiddleName`,`driverLicenselastName`,`driverLicensegender`,`driverLicenseaddressStreet`,`driverLicenseaddressCity`,`driverLicenseaddressState`,`driverLicenseaddressZip`,`driverLicenselicenseNumber`,`driverLicenseissueDate`,`driverLicenseexpiryDate`,`driverLicensebirthDate`,`driverLicenseissuingCountry`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Parameter indexes are 1-based, as SQLite numbers them, and every index from 1 to 69 gets
     * exactly one bind call on each path through this method, either a value or NULL. If the
     * statement is reused for another row, binding NULL explicitly keeps a value from an earlier
     * row from staying behind in a slot.
     */
    @Override
    public void bind(SqliteStatementWrapper stmt, Object o) {
        // The cast throws ClassCastException if anything other than a Barcode is passed in.
        Barcode value = (Barcode) o;
        // A null string is stored as SQL NULL, not as an empty string, so a missing value and an
        // empty value stay distinguishable in the table.
        if (value.rawValue == null) {
            stmt.sqlStatement.bindNull(1);
        } else {
            stmt.sqlStatement.bindString(1, value.rawValue);
        }
        // format and valueFormat are bound as integers with no null branch, so these two columns
        // always receive a value.
        stmt.sqlStatement.bindLong(2, value.format);
        if (value.displayValue == null) {
            stmt.sqlStatement.bindNull(3);
        } else {
            stmt.sqlStatement.bindString(3, value.displayValue);
        }
        stmt.sqlStatement.bindLong(4, value.valueFormat);
        if (value.country == null) {
            stmt.sqlStatement.bindNull(5);
        } else {
            stmt.sqlStatement.bindString(5, value.country);
        }
        // updatedTime is stored as the long returned by getTime(). It must be non-null: getTime()
        // is called with no check, and a null here throws before columns 7 to 69 are bound.
        stmt.sqlStatement.bindLong(6, value.updatedTime.getTime());
        // Each embedded object is read once into a local and then copied field by field into
        // consecutive indexes, here 7 to 10 for the email.
        final Email _tmpEmail = value.email;
        if (_tmpEmail != null) {
            stmt.sqlStatement.bindLong(7, _tmpEmail.type);
            if (_tmpEmail.address == null) {
                stmt.sqlStatement.bindNull(8);
            } else {
                stmt.sqlStatement.bindString(8, _tmpEmail.address);
            }
            if (_tmpEmail.subject == null) {
                stmt.sqlStatement.bindNull(9);
            } else {
                stmt.sqlStatement.bindString(9, _tmpEmail.subject);
            }
            if (_tmpEmail.body == null) {
                stmt.sqlStatement.bindNull(10);
            } else {
                stmt.sqlStatement.bindString(10, _tmpEmail.body);
            }
        } else {
            // A missing email nulls all four email columns, the numeric type included, so such a
            // row holds NULL in email_type rather than a numeric default.
            stmt.sqlStatement.bindNull(7);
            stmt.sqlStatement.bindNull(8);
            stmt.sqlStatement.bindNull(9);
            stmt.sqlStatement.bindNull(10);
        }
        // Phone uses columns 11 and 12 and SMS uses 13 and 14, with the same pattern: fields when
        // the object exists, NULL in every column when it does not.
        final Phone _tmpPhone = value.phone;
        if (_tmpPhone != null) {
            stmt.sqlStatement.bindLong(11, _tmpPhone.type);
            if (_tmpPhone.number == null) {
                stmt.sqlStatement.bindNull(12);
            } else {
                stmt.sqlStatement.bindString(12, _tmpPhone.number);
            }
        } else {
            stmt.sqlStatement.bindNull(11);
            stmt.sqlStatement.bindNull(12);
        }
        final Sms _tmpSms = value.sms;
        if (_tmpSms != null) {
            if (_tmpSms.message == null) {
                stmt.sqlStatement.bindNull(13);
            } else {
                stmt.sqlStatement.bindString(13, _tmpSms.message);
            }
            if (_tmpSms.phoneNumber == null) {
                stmt.sqlStatement.bindNull(14);
            } else {
                stmt.sqlStatement.bindString(14, _tmpSms.phoneNumber);
            }
        } else {
            stmt.sqlStatement.bindNull(13);
            stmt.sqlStatement.bindNull(14);
        }
        // Wi-Fi spans columns 15 to 17. Once the object exists, its encryption type is bound as a
        // number with no null check.
        final Wifi _tmpWifi = value.wifi;
        if (_tmpWifi != null) {
            if (_tmpWifi.ssid == null) {
                stmt.sqlStatement.bindNull(15);
            } else {
                stmt.sqlStatement.bindString(15, _tmpWifi.ssid);
            }
            if (_tmpWifi.password == null) {
                stmt.sqlStatement.bindNull(16);
            } else {
                stmt.sqlStatement.bindString(16, _tmpWifi.password);
            }
            stmt.sqlStatement.bindLong(17, _tmpWifi.encryptionType);
        } else {
            stmt.sqlStatement.bindNull(15);
            stmt.sqlStatement.bindNull(16);
            stmt.sqlStatement.bindNull(17);
        }
        // The url field holds the bookmark object, which fills columns 18 and 19; the inner url
        // field is the link text itself.
        final UrlBookmark _tmpUrlBookmark = value.url;
        if (_tmpUrlBookmark != null) {
            if (_tmpUrlBookmark.title == null) {
                stmt.sqlStatement.bindNull(18);
            } else {
                stmt.sqlStatement.bindString(18, _tmpUrlBookmark.title);
            }
            if (_tmpUrlBookmark.url == null) {
                stmt.sqlStatement.bindNull(19);
            } else {
                stmt.sqlStatement.bindString(19, _tmpUrlBookmark.url);
            }
        } else {
            stmt.sqlStatement.bindNull(18);
            stmt.sqlStatement.bindNull(19);
        }
        final GeoData _tmpGeoData = value.geo;
        if (_tmpGeoData != null) {
            // Latitude and longitude are bound as doubles. A missing GeoData gives NULL in both
            // columns, which stays distinct from a real point at 0, 0.
            stmt.sqlStatement.bindDouble(20, _tmpGeoData.lat);
            stmt.sqlStatement.bindDouble(21, _tmpGeoData.lng);
        } else {
            stmt.sqlStatement.bindNull(20);
            stmt.sqlStatement.bindNull(21);
        }
        // The calendar event owns columns 22 to 42. Its five text fields take 22 to 26, then come
        // two nested date-times of eight columns each: start at 27 to 34 and end at 35 to 42.
        final CalendarEvent _tmpCalendarEvent = value.calendarEvent;
        if (_tmpCalendarEvent != null) {
            if (_tmpCalendarEvent.summary == null) {
                stmt.sqlStatement.bindNull(22);
            } else {
                stmt.sqlStatement.bindString(22, _tmpCalendarEvent.summary);
            }
            if (_tmpCalendarEvent.description == null) {
                stmt.sqlStatement.bindNull(23);
            } else {
                stmt.sqlStatement.bindString(23, _tmpCalendarEvent.description);
            }
            if (_tmpCalendarEvent.location == null) {
                stmt.sqlStatement.bindNull(24);
            } else {
                stmt.sqlStatement.bindString(24, _tmpCalendarEvent.location);
            }
            if (_tmpCalendarEvent.organizer == null) {
                stmt.sqlStatement.bindNull(25);
            } else {
                stmt.sqlStatement.bindString(25, _tmpCalendarEvent.organizer);
            }
            if (_tmpCalendarEvent.status == null) {
                stmt.sqlStatement.bindNull(26);
            } else {
                stmt.sqlStatement.bindString(26, _tmpCalendarEvent.status);
            }
            // Start and end are checked separately, so an event may have one without the other; a
            // missing one nulls only its own eight columns.
            final CalendarDateTime _tmpCalendarEventStart = _tmpCalendarEvent.start;
            if (_tmpCalendarEventStart != null) {
                stmt.sqlStatement.bindLong(27, _tmpCalendarEventStart.year);
                stmt.sqlStatement.bindLong(28, _tmpCalendarEventStart.month);
                stmt.sqlStatement.bindLong(29, _tmpCalendarEventStart.day);
                stmt.sqlStatement.bindLong(30, _tmpCalendarEventStart.hours);
                stmt.sqlStatement.bindLong(31, _tmpCalendarEventStart.minutes);
                stmt.sqlStatement.bindLong(32, _tmpCalendarEventStart.seconds);
                // SQLite has no boolean type, so isUtc is stored as 1 for true and 0 for false;
                // the end time below uses the same encoding.
                stmt.sqlStatement.bindLong(33, _tmpCalendarEventStart.isUtc ? 1L : 0L);
                if (_tmpCalendarEventStart.rawValue == null) {
                    stmt.sqlStatement.bindNull(34);
                } else {
                    stmt.sqlStatement.bindString(34, _tmpCalendarEventStart.rawValue);
                }
            } else {
                // A null start leaves the event's text columns, already bound above, untouched and
                // nulls only the eight start columns from year to rawValue.
                stmt.sqlStatement.bindNull(27);
                stmt.sqlStatement.bindNull(28);
                stmt.sqlStatement.bindNull(29);
                stmt.sqlStatement.bindNull(30);
                stmt.sqlStatement.bindNull(31);
                stmt.sqlStatement.bindNull(32);
                stmt.sqlStatement.bindNull(33);
                stmt.sqlStatement.bindNull(34);
            }
            final CalendarDateTime _tmpCalendarEventEnd = _tmpCalendarEvent.end;
            if (_tmpCalendarEventEnd != null) {
                stmt.sqlStatement.bindLong(35, _tmpCalendarEventEnd.year);
                stmt.sqlStatement.bindLong(36, _tmpCalendarEventEnd.month);
                stmt.sqlStatement.bindLong(37, _tmpCalendarEventEnd.day);
                stmt.sqlStatement.bindLong(38, _tmpCalendarEventEnd.hours);
                stmt.sqlStatement.bindLong(39, _tmpCalendarEventEnd.minutes);
                stmt.sqlStatement.bindLong(40, _tmpCalendarEventEnd.seconds);
                stmt.sqlStatement.bindLong(41, _tmpCalendarEventEnd.isUtc ? 1L : 0L);
                if (_tmpCalendarEventEnd.rawValue == null) {
                    stmt.sqlStatement.bindNull(42);
                } else {
                    stmt.sqlStatement.bindString(42, _tmpCalendarEventEnd.rawValue);
                }
            } else {
                stmt.sqlStatement.bindNull(35);
                stmt.sqlStatement.bindNull(36);
                stmt.sqlStatement.bindNull(37);
                stmt.sqlStatement.bindNull(38);
                stmt.sqlStatement.bindNull(39);
                stmt.sqlStatement.bindNull(40);
                stmt.sqlStatement.bindNull(41);
                stmt.sqlStatement.bindNull(42);
            }
        } else {
            // With no calendar event, all 21 columns from 22 to 42 are nulled, covering both
            // nested date-times as well as the five text fields.
            stmt.sqlStatement.bindNull(22);
            stmt.sqlStatement.bindNull(23);
            stmt.sqlStatement.bindNull(24);
            stmt.sqlStatement.bindNull(25);
            stmt.sqlStatement.bindNull(26);
            stmt.sqlStatement.bindNull(27);
            stmt.sqlStatement.bindNull(28);
            stmt.sqlStatement.bindNull(29);
            stmt.sqlStatement.bindNull(30);
            stmt.sqlStatement.bindNull(31);
            stmt.sqlStatement.bindNull(32);
            stmt.sqlStatement.bindNull(33);
            stmt.sqlStatement.bindNull(34);
            stmt.sqlStatement.bindNull(35);
            stmt.sqlStatement.bindNull(36);
            stmt.sqlStatement.bindNull(37);
            stmt.sqlStatement.bindNull(38);
            stmt.sqlStatement.bindNull(39);
            stmt.sqlStatement.bindNull(40);
            stmt.sqlStatement.bindNull(41);
            stmt.sqlStatement.bindNull(42);
        }
        // The contact owns columns 43 to 55: organization and title, then four joined lists at 45
        // to 48, then seven name parts at 49 to 55.
        final ContactData _tmpContactData = value.contact;
        if (_tmpContactData != null) {
            if (_tmpContactData.organization == null) {
                stmt.sqlStatement.bindNull(43);
            } else {
                stmt.sqlStatement.bindString(43, _tmpContactData.organization);
            }
            if (_tmpContactData.title == null) {
                stmt.sqlStatement.bindNull(44);
            } else {
                stmt.sqlStatement.bindString(44, _tmpContactData.title);
            }

            List _tmpPhones = _tmpContactData.phones;
            // Each list is logged before it is joined, so the log line shows the value as held in
            // memory, not the text that gets stored.
            Logger.INSTANCE.info("converting from phone: %s", _tmpPhones);
            final String _tmp;
            // Phones, emails and addresses are each flattened by BarcodeUtils.joinValues with ';'
            // as the separator. A null result is stored as NULL and anything else as the joined
            // text, so code reading these columns must split on ';'.
            _tmp = BarcodeUtils.joinValues(_tmpPhones, ";");
            if (_tmp == null) {
                stmt.sqlStatement.bindNull(45);
            } else {
                stmt.sqlStatement.bindString(45, _tmp);
            }

            List _tmpEmails = _tmpContactData.emails;
            Logger.INSTANCE.info("converting from email: %s", _tmpEmails);
            final String _tmp_1;
            _tmp_1 = BarcodeUtils.joinValues(_tmpEmails, ";");
            if (_tmp_1 == null) {
                stmt.sqlStatement.bindNull(46);
            } else {
                stmt.sqlStatement.bindString(46, _tmp_1);
            }

            // urls is a String array, not a List, and takes a different path with a different
            // separator: TextUtils.join with ','. For example {"x", "y"} is stored as "x,y", an
            // empty array as an empty string, and a null array as NULL.
            final String[] _tmpStringAry1 = _tmpContactData.urls;
            final String _tmp_2;
            // Checking for null first keeps a null array as SQL NULL instead of passing it to
            // TextUtils.join.
            if (_tmpStringAry1 == null) {
                _tmp_2 = null;
            } else {
                _tmp_2 = TextUtils.join(",", _tmpStringAry1);
            }
            if (_tmp_2 == null) {
                stmt.sqlStatement.bindNull(47);
            } else {
                stmt.sqlStatement.bindString(47, _tmp_2);
            }

            // Addresses use the same ';' joining as phones and emails and end up in column 48, the
            // last of the four list columns.
            List _tmpAddresses = _tmpContactData.addresses;
            Logger.INSTANCE.info("converting from address: %s", _tmpAddresses);
            final String _tmp_3;
            _tmp_3 = BarcodeUtils.joinValues(_tmpAddresses, ";");
            if (_tmp_3 == null) {
                stmt.sqlStatement.bindNull(48);
            } else {
                stmt.sqlStatement.bindString(48, _tmp_3);
            }
            // The person name is nested one level deeper inside the contact. When it is absent
            // only columns 49 to 55 are nulled, and the contact columns 43 to 48 bound above keep
            // their values.
            final PersonName _tmpContactDataName = _tmpContactData.name;
            if (_tmpContactDataName != null) {
                if (_tmpContactDataName.formattedName == null) {
                    stmt.sqlStatement.bindNull(49);
                } else {
                    stmt.sqlStatement.bindString(49, _tmpContactDataName.formattedName);
                }
                if (_tmpContactDataName.pronunciation == null) {
                    stmt.sqlStatement.bindNull(50);
                } else {
                    stmt.sqlStatement.bindString(50, _tmpContactDataName.pronunciation);
                }
                if (_tmpContactDataName.prefix == null) {
                    stmt.sqlStatement.bindNull(51);
                } else {
                    stmt.sqlStatement.bindString(51, _tmpContactDataName.prefix);
                }
                if (_tmpContactDataName.first == null) {
                    stmt.sqlStatement.bindNull(52);
                } else {
                    stmt.sqlStatement.bindString(52, _tmpContactDataName.first);
                }
                if (_tmpContactDataName.middle == null) {
                    stmt.sqlStatement.bindNull(53);
                } else {
                    stmt.sqlStatement.bindString(53, _tmpContactDataName.middle);
                }
                if (_tmpContactDataName.last == null) {
                    stmt.sqlStatement.bindNull(54);
                } else {
                    stmt.sqlStatement.bindString(54, _tmpContactDataName.last);
                }
                if (_tmpContactDataName.suffix == null) {
                    stmt.sqlStatement.bindNull(55);
                } else {
                    stmt.sqlStatement.bindString(55, _tmpContactDataName.suffix);
                }
            } else {
                stmt.sqlStatement.bindNull(49);
                stmt.sqlStatement.bindNull(50);
                stmt.sqlStatement.bindNull(51);
                stmt.sqlStatement.bindNull(52);
                stmt.sqlStatement.bindNull(53);
                stmt.sqlStatement.bindNull(54);
                stmt.sqlStatement.bindNull(55);
            }
        } else {
            // With no contact at all, all 13 columns from 43 to 55 are nulled, including the name
            // parts that would otherwise come from the nested PersonName.
            stmt.sqlStatement.bindNull(43);
            stmt.sqlStatement.bindNull(44);
            stmt.sqlStatement.bindNull(45);
            stmt.sqlStatement.bindNull(46);
            stmt.sqlStatement.bindNull(47);
            stmt.sqlStatement.bindNull(48);
            stmt.sqlStatement.bindNull(49);
            stmt.sqlStatement.bindNull(50);
            stmt.sqlStatement.bindNull(51);
            stmt.sqlStatement.bindNull(52);
            stmt.sqlStatement.bindNull(53);
            stmt.sqlStatement.bindNull(54);
            stmt.sqlStatement.bindNull(55);
        }
        // The driver license fills the last 14 columns, 56 to 69, all as text. Dates such as
        // issueDate and birthDate are bound exactly as the strings held in the object, with no
        // conversion. These column names carry the prefix driverLicense with no underscore, unlike
        // the other groups, so they must be spelled exactly as in createInsertQuery.
        final DriverLicense _tmpDriverLicense = value.driverLicense;
        if (_tmpDriverLicense != null) {
            if (_tmpDriverLicense.documentType == null) {
                stmt.sqlStatement.bindNull(56);
            } else {
                stmt.sqlStatement.bindString(56, _tmpDriverLicense.documentType);
            }
            if (_tmpDriverLicense.firstName == null) {
                stmt.sqlStatement.bindNull(57);
            } else {
                stmt.sqlStatement.bindString(57, _tmpDriverLicense.firstName);
            }
            if (_tmpDriverLicense.middleName == null) {
                stmt.sqlStatement.bindNull(58);
            } else {
                stmt.sqlStatement.bindString(58, _tmpDriverLicense.middleName);
            }
            if (_tmpDriverLicense.lastName == null) {
                stmt.sqlStatement.bindNull(59);
            } else {
                stmt.sqlStatement.bindString(59, _tmpDriverLicense.lastName);
            }
            if (_tmpDriverLicense.gender == null) {
                stmt.sqlStatement.bindNull(60);
            } else {
                stmt.sqlStatement.bindString(60, _tmpDriverLicense.gender);
            }
            if (_tmpDriverLicense.addressStreet == null) {
                stmt.sqlStatement.bindNull(61);
            } else {
                stmt.sqlStatement.bindString(61, _tmpDriverLicense.addressStreet);
            }
            if (_tmpDriverLicense.addressCity == null) {
                stmt.sqlStatement.bindNull(62);
            } else {
                stmt.sqlStatement.bindString(62, _tmpDriverLicense.addressCity);
            }
            if (_tmpDriverLicense.addressState == null) {
                stmt.sqlStatement.bindNull(63);
            } else {
                stmt.sqlStatement.bindString(63, _tmpDriverLicense.addressState);
            }
            if (_tmpDriverLicense.addressZip == null) {
                stmt.sqlStatement.bindNull(64);
            } else {
                stmt.sqlStatement.bindString(64, _tmpDriverLicense.addressZip);
            }
            if (_tmpDriverLicense.licenseNumber == null) {
                stmt.sqlStatement.bindNull(65);
            } else {
                stmt.sqlStatement.bindString(65, _tmpDriverLicense.licenseNumber);
            }
            if (_tmpDriverLicense.issueDate == null) {
                stmt.sqlStatement.bindNull(66);
            } else {
                stmt.sqlStatement.bindString(66, _tmpDriverLicense.issueDate);
            }
            if (_tmpDriverLicense.expiryDate == null) {
                stmt.sqlStatement.bindNull(67);
            } else {
                stmt.sqlStatement.bindString(67, _tmpDriverLicense.expiryDate);
            }
            if (_tmpDriverLicense.birthDate == null) {
                stmt.sqlStatement.bindNull(68);
            } else {
                stmt.sqlStatement.bindString(68, _tmpDriverLicense.birthDate);
            }
            if (_tmpDriverLicense.issuingCountry == null) {
                stmt.sqlStatement.bindNull(69);
            } else {
                stmt.sqlStatement.bindString(69, _tmpDriverLicense.issuingCountry);
            }
        } else {
            // A missing license nulls all 14 of its columns, which completes index 69, the last
            // placeholder in the query.
            stmt.sqlStatement.bindNull(56);
            stmt.sqlStatement.bindNull(57);
            stmt.sqlStatement.bindNull(58);
            stmt.sqlStatement.bindNull(59);
            stmt.sqlStatement.bindNull(60);
            stmt.sqlStatement.bindNull(61);
            stmt.sqlStatement.bindNull(62);
            stmt.sqlStatement.bindNull(63);
            stmt.sqlStatement.bindNull(64);
            stmt.sqlStatement.bindNull(65);
            stmt.sqlStatement.bindNull(66);
            stmt.sqlStatement.bindNull(67);
            stmt.sqlStatement.bindNull(68);
            stmt.sqlStatement.bindNull(69);
        }
    }
}
