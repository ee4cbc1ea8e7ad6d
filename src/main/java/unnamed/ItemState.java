package unnamed;

import java.util.Date;

/**
 * Plain mutable holder; booleans start false and references null until set.
 */
public class ItemState {

  public boolean active;
  public boolean expired;
  public Date timestamp;
  public ScanResult session;
}
