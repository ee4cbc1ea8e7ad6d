/*
 * Shared Room statement that sets updatedTime on Barcode rows matching a raw value, binding the
 * time first and the raw value second.
 */
package unnamed;

public class UpdateBarcodeTimeQuery extends SharedSqliteStatement {

    public UpdateBarcodeTimeQuery(BarcodeDao barcodeDao, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE Barcode SET updatedTime = ? WHERE rawValue = ?";
    }
}
