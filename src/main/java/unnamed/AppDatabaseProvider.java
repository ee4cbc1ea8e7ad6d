package unnamed;

import com.syravex.vision.qrcode.reader.QrCodeReaderApp;
import com.syravex.vision.qrcode.reader.db.AppDatabase;

// holds a reference to the app database
public class AppDatabaseProvider implements ServiceContainer {

  public final AppDatabase database;


  /**
   * The app argument is accepted but not stored; only the database is kept.
   */
  public AppDatabaseProvider(QrCodeReaderApp app, AppDatabase db) {
    this.database = db;
  }

}
