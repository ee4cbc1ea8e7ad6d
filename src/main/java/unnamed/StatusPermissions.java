/*
 * Pairs a status code with a permission array; the array reference is stored as given, not copied.
 */
package unnamed;

public class StatusPermissions
{
    public final int statusCode;
    public final String[] permissions;

    public StatusPermissions(final int statusCode, final String[] permissions) {
        this.statusCode = statusCode;
        this.permissions = permissions;
    }
}
