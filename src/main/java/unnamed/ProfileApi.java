/*
 * Holds client keys and client builders for the profile and email scopes. A static block checks
 * the scope names and all four objects when the class loads.
 */
package unnamed;

public abstract class ProfileApi {

    public static final ClientKey<SignInClient> profileClientKey =
            new ClientKey<>();
    public static final ClientKey<SignInClient> emailClientKey =
            new ClientKey<>();
    public static final ClientBuilder<SignInClient, SignInOptions>
            profileClientBuilder = new ProfileClientBuilder();

    public static final ClientBuilder<SignInClient, Object>
            emailClientBuilder = new EmailClientBuilder();

    static {
        // Static field initializers run before this block, so the fields are already set when
        // checked. If any check throws, class initialization fails with
        // ExceptionInInitializerError.
        BarcodeUtils.requireNonEmptyMessage( "profile", "scopeUri must not be null or empty");
        BarcodeUtils.requireNonEmptyMessage( "email", "scopeUri must not be null or empty");
        BarcodeUtils.requireNonNullWithValue(profileClientBuilder, "Cannot construct an Api with a null ClientBuilder");
        BarcodeUtils.requireNonNullWithValue(profileClientKey, "Cannot construct an Api with a null ClientKey");
        BarcodeUtils.requireNonNullWithValue(emailClientBuilder, "Cannot construct an Api with a null ClientBuilder");
        BarcodeUtils.requireNonNullWithValue(emailClientKey, "Cannot construct an Api with a null ClientKey");
    }
}
