/*
 * Settings built from an account, a scope set, an account name, a package name and a sign-in
 * config. The constructor wraps the scopes and stores an empty options map in place of the
 * argument. It then builds allScopes as a separate unmodifiable copy of the scopes. The int, View
 * and boolean arguments are not stored.
 */
package unnamed;

import android.accounts.Account;
import android.view.View;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ClientSettings
{
    public final Set<Scope> scopes;
    public final Set<Scope> allScopes;
    public final Account account;
    public final String accountName;
    public final Map<ApiDescriptor<?>, ApiSettings> options;
    /**
     * Left null by the constructor.
     */
    public Integer resolvedId;
    public final String packageName;
    public final SignInConfig callbacks;
    
    public ClientSettings(final Account account, final Set<Scope> set, final Map<ApiDescriptor<?>, ApiSettings> options, final int n, final View view, final String accountName, final String packageName, final SignInConfig callbacks, final boolean b) {
        this.account = account;
        // scopes is a read-only view of the caller's set, so later changes to that set show
        // through here; a null set becomes an empty one.
        this.scopes = (set == null) ? Collections.emptySet() : Collections.unmodifiableSet(set);
        // the passed options are not kept
        this.options = Collections.emptyMap();
        this.accountName = accountName;
        this.packageName = packageName;
        this.callbacks = callbacks;
        final HashSet<Scope> set2 = new HashSet<>(this.scopes);
        // options is always the empty map at this point, so the loop body never runs and allScopes
        // ends up with the same members as scopes.
        final Iterator<ApiSettings> iterator = this.options.values().iterator();
        while (iterator.hasNext()) {
            iterator.next();
            throw new NullPointerException();
        }
        // Unlike scopes, allScopes is a copy and doesn't follow later changes to the caller's set.
        this.allScopes = Collections.unmodifiableSet(set2);
    }
}
