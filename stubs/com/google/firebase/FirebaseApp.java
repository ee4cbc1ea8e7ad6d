// Stand-in for Firebase's FirebaseApp (not served here): the default app holding the remote-config component.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import unnamed.DefaultAppComponent;

/**
 * Stand-in for FirebaseApp (not served here): the default app with its one component, remote config.
 */
public class FirebaseApp {
    public static FirebaseApp instance;

    public final Context context;
    public final Components components;

    private FirebaseApp(Context context) {
        this.context = context;
        this.components = new Components();
        components.components.put(DefaultAppComponent.class, new DefaultAppComponent(context));
    }

    /**
     * This stub always builds the app, while the real initializeApp returns null when no default
     * options are found in the resources.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void checkNotDeleted() {
        // never deleted
    }

    public static class Components {
        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T get(Class<T> type) {
            return type.cast(components.get(type));
        }
    }
}
