/*
 * Sets up process-wide state when the application starts and seeds the country-code table.
 * onCreate assigns the static containers on BarcodeUtils, creates the shared AppDatabase once,
 * installs crash reporting, initializes Firebase, loads remote-config defaults from an XML
 * resource into its defaults cache, and finally runs importCountryCodes on the io scheduler.
 * importCountryCodes reads the BarcodeCountry row count and, only when the table is empty, expands
 * a bundled JSON asset into one row per numeric code and inserts all of them in a single call.
 */
package com.syravex.vision.qrcode.reader;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.os.StrictMode;
import android.util.JsonReader;

import com.syravex.vision.qrcode.reader.db.AppDatabase;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppContext;
import unnamed.AppDatabaseProvider;
import unnamed.BarcodeCountryDao;
import unnamed.BarcodeUtils;
import unnamed.ConfigContainer;
import unnamed.ConfigFailureListener;
import unnamed.ConfigWrapper;
import unnamed.CountryCode;
import unnamed.CountryEntry;
import unnamed.CrashReporter;
import unnamed.DefaultAppComponent;
import unnamed.ErrorLogger;
import unnamed.Logger;
import unnamed.DBUtil;
import unnamed.SchedulerContainer;
import unnamed.ServiceContainer;
import unnamed.RemoteConfigClient;
import unnamed.RoomSqliteQuery;
import unnamed.TaskResults;
import unnamed.TransportRegistry;

public class QrCodeReaderApp extends Application {

    /**
     * Queries the database and reads an asset, which is why onCreate runs it on an io thread.
     */
    public static void importCountryCodes() {
        ConfigWrapper instance = BarcodeUtils.createConfigWrapper();
        BarcodeCountryDao dao = instance.countryDao;
        // A count query with no bind arguments; the finally block below closes the cursor and
        // returns the statement to its pool.
        RoomSqliteQuery statement = RoomSqliteQuery.acquire("SELECT COUNT(*) FROM BarcodeCountry", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);
        int count;
        try {
            // An empty cursor is treated as zero rows.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
        // Any existing row skips the import, so the codes are inserted only while the table is
        // empty.
        if (count <= 0) {
            // Expects a JSON array of objects; only the keys c (country) and n (a single code or a
            // code range) are read.
            try (InputStreamReader reader = new InputStreamReader(instance.context.getAssets().open("country-barcode.json"), StandardCharsets.UTF_8);
                 JsonReader jsonReader = new JsonReader(reader)) {
                jsonReader.beginArray();
                ArrayList<CountryEntry> arrayList = new ArrayList<>();
                while (jsonReader.hasNext()) {
                    jsonReader.beginObject();
                    CountryEntry countryEntry = new CountryEntry();
                    while (jsonReader.hasNext()) {
                        String name = jsonReader.nextName();
                        if (name.equals("c")) {
                            countryEntry.country = jsonReader.nextString();
                        } else if (name.equals("n")) {
                            countryEntry.codes = jsonReader.nextString();
                        }
                    }
                    jsonReader.endObject();
                    arrayList.add(countryEntry);
                }
                jsonReader.endArray();

                // save to db
                ArrayList<CountryCode> list = new ArrayList<>();
                for (CountryEntry countryEntry : arrayList) {
                    // A range is written with the "–" character. For example, "300 – 379" splits
                    // to 300 and 379 and adds 80 rows, each mapping one code to the same country.
                    if (countryEntry.codes.contains("–")) {
                        // the same country have many ranges
                        String[] split = countryEntry.codes.split("–");
                        int start = Integer.parseInt(split[0].trim());
                        int end = Integer.parseInt(split[1].trim());
                        while (start <= end) {
                            CountryCode cc = ConfigWrapper.createCountry(start, countryEntry.country);
                            list.add(cc);
                            start++;
                        }
                    } else {
                        list.add(ConfigWrapper.createCountry(Integer.parseInt(countryEntry.codes.trim()), countryEntry.country));
                    }
                }
                instance.countryDao.insertAll(list);
            } catch (IOException e) {
                Logger.INSTANCE.error(e);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // A VM policy built with no detect options turns off StrictMode's VM checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        new TransportRegistry(this);

        BarcodeUtils.appContainer = new AppContext(this);

        // shared database, created once
        AppDatabase database = AppDatabase.instance;
        // Double-checked under the class lock, so any later caller reuses AppDatabase.instance
        // instead of building a second database.
        if (database == null) {
            synchronized (AppDatabase.class) {
                database = AppDatabase.instance;
                if (database == null) {
                    database = AppDatabase.buildDatabase(this);
                    AppDatabase.instance = database;
                }
            }
        }
        BarcodeUtils.serviceContainer = new AppDatabaseProvider(this, database);

        BarcodeUtils.schedulerContainer = new SchedulerContainer(this);

        Logger.plant(new CrashReporter());

        ServiceContainer.init(this);

        // The default app must be initialized here before getInstance below, which retrieves it.
        FirebaseApp.initializeApp(this);

        // load remote config defaults from R.xml.default_configs
        FirebaseApp instance = FirebaseApp.getInstance();
        instance.checkNotDeleted();
        // The remote-config client supplies both the context used to read the defaults resource
        // and the cache the defaults are stored in.
        RemoteConfigClient appComponent = instance.components.get(DefaultAppComponent.class).getDefault();
        Context context = appComponent.context;
        HashMap<String, String> defaultValues = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlResourceParser xml = resources.getXml(R.xml.default_configs);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Expects entry elements that each contain key and value children. Text is
                // assigned to the most recently opened tag, and currentTag is cleared on every end
                // tag, so whitespace between tags is ignored.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry missing its key or its value is dropped, and both are reset so
                        // that neither carries over into the next entry.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaultValues.put(key, value);
                            }
                            key = null;
                            value = null;
                        }
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // keep the entries parsed so far
        }
        ConfigContainer defaults = null;
        try {
            ConfigContainer.Builder builder = ConfigContainer.newBuilder();
            // The parsed string map becomes the JSON body of the config container; the fetch time,
            // experiments and metadata are taken from the builder as created.
            builder.configsJson = new JSONObject(defaultValues);
            defaults = new ConfigContainer(builder.configsJson, builder.fetchTime, builder.abtExperiments, builder.personalizationMetadata);
        } catch (JSONException e) {
            // On this path defaults stays null, so nothing is written to the cache.
            TaskResults.forResult(null);
        }
        if (defaults != null) {
            // A failed cache write is handed to ConfigFailureListener instead of being thrown
            // here.
            appComponent.defaultsCache.put(defaults).addOnFailureListener(ConfigFailureListener.INSTANCE);
        }

        // insert country codes
        Completable.fromAction(QrCodeReaderApp::importCountryCodes)
                .subscribeOn(Schedulers.io())
                .doOnError(ErrorLogger.INSTANCE)
                .onErrorComplete().subscribe();
    }
}
