package com.syravex.vision.qrcode.reader.db;

import unnamed.BarcodeCountryDao;
import unnamed.BarcodeDao;
import unnamed.BarcodeGeneratorHistoryDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

  // Volatile so the unlocked first check sees a fully built DAO published under the lock.
  public volatile BarcodeDao barcodeStarDao;

  public volatile BarcodeCountryDao barcodeCountryDao;

  public volatile BarcodeGeneratorHistoryDao barcodeGeneratorHistoryDao;

  @Override
  public BarcodeCountryDao barcodeCountryDao() {
    // Double-checked: the fast path skips locking once the DAO exists, and the locked check keeps
    // a second instance from being made.
    if (barcodeCountryDao != null) {
      return barcodeCountryDao;
    } else {
      synchronized(this) {
        if(barcodeCountryDao == null) {
          barcodeCountryDao = new BarcodeCountryDao(this);
        }
        return barcodeCountryDao;
      }
    }
  }

  @Override
  public BarcodeDao barcodeStarDao() {
    if (barcodeStarDao != null) {
      return barcodeStarDao;
    } else {
      synchronized(this) {
        if(barcodeStarDao == null) {
          barcodeStarDao = new BarcodeDao(this);
        }
        return barcodeStarDao;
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
