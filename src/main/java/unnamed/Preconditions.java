/*
 * Static argument checks that return the checked value, so they can be used inline.
 */
package unnamed;

public abstract class Preconditions {

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static int checkPositive(int numToBeChecked, String variableName) {
        // Zero also fails: checkPositive(0, "n") throws "n > 0 required but it was 0".
        if (numToBeChecked <= 0) {
            throw new IllegalArgumentException(variableName + " > 0 required but it was " + numToBeChecked);
        }
        return numToBeChecked;
    }
}
