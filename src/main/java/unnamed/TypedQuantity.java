/*
 * Read-only pairing of an int amount with a string type.
 */
package unnamed;

public interface TypedQuantity {

    public int getAmount();

    public String getType();
}
