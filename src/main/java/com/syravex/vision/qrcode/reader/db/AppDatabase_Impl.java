/*
 * Supplies AppDatabase's three DAOs, creating each one lazily on its first request and returning
 * that same instance afterwards. Each getter uses double-checked locking on the database object
 * with a volatile field, so concurrent first calls build each DAO only once.
 */
package com.syravex.vision.qrcode.reader.db;

import unnamed.BarcodeCountryDao;
import unnamed.BarcodeDao;
import unnamed.BarcodeGeneratorHistoryDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  // Null until barcodeDao() first runs; it is volatile so the unlocked check sees a fully
  // constructed DAO.
  public volatile BarcodeDao barcodeDao;

  public volatile BarcodeCountryDao barcodeCountryDao;

  public volatile BarcodeGeneratorHistoryDao barcodeGeneratorHistoryDao;

  @Override
  public BarcodeCountryDao barcodeCountryDao() {
    if (barcodeCountryDao != null) {
      return barcodeCountryDao;
    } else {
      // The field is checked again under the lock, because another thread may have created the DAO
      // between the first check and acquiring the lock.
      synchronized(this) {
        if(barcodeCountryDao == null) {
          barcodeCountryDao = new BarcodeCountryDao(this);
        }
        return barcodeCountryDao;
      }
    }
  }

  @Override
  public BarcodeDao barcodeDao() {
    if (barcodeDao != null) {
      return barcodeDao;
    } else {
      synchronized(this) {
        if(barcodeDao == null) {
          barcodeDao = new BarcodeDao(this);
        }
        return barcodeDao;
      }
    }
  }

  @Override
  public BarcodeGeneratorHistoryDao barcodeGeneratorHistoryDao() {
    if (barcodeGeneratorHistoryDao != null) {
      return barcodeGeneratorHistoryDao;
    } else {
      synchronized(this) {
        if(barcodeGeneratorHistoryDao == null) {
          barcodeGeneratorHistoryDao = new BarcodeGeneratorHistoryDao(this);
        }
        return barcodeGeneratorHistoryDao;
      }
    }
  }
}
