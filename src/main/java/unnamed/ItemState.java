package unnamed;

import java.util.Date;

/**
 * Plain mutable holder; booleans start false and references null until set.
 */
public class ItemState {

  public boolean saveHistory;
  public boolean fromHistory;
  public Date date;
  public ScanResult barcode;
  // Filled by ItemStateMerger: a BarcodeStar row exists / a Barcode (history) row exists.
  public Boolean starred;
  public Boolean stored;
}
