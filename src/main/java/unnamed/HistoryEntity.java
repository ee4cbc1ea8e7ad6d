package unnamed;

import java.util.Date;

/** A BarcodeGeneratorHistory row: a code the user generated, with its type and when. */
public class HistoryEntity {
    /**
     * Fields default to null and 0 until set; nothing checks them.
     */
    public String rawValue;
    public int type;
    public Date updatedDate;
}
