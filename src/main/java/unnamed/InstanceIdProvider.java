/*
 * Registers a component that requires SdkContext and Context and is built by InstanceIdFactory,
 * and hands out a random per-install identifier kept in private shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InstanceIdProvider {
    public static final ComponentSpec<?> COMPONENT;
    public final Context context;

    static {
        ComponentSpec.Builder builder = ComponentSpec.builder(InstanceIdProvider.class);
        builder.add(DependencySpec.required(SdkContext.class));
        builder.add(DependencySpec.required(Context.class));
        builder.factory(InstanceIdFactory.INSTANCE);
        COMPONENT = builder.build();
    }

    public InstanceIdProvider(Context context) {
        this.context = context;
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("com.google.mlkit.internal", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls cannot create and store different identifiers; apply updates
     * the in-memory preferences at once, so later reads see the new value before it reaches disk.
     */
    public synchronized String getInstanceId() {
        String str;
        str = getPreferences().getString("ml_sdk_instance_id", null);
        if (str == null) {
            str = UUID.randomUUID().toString();
            getPreferences().edit().putString("ml_sdk_instance_id", str).apply();
        }
        return str;
    }
}
