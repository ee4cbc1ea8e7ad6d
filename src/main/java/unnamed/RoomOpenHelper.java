/*
 * Connects the open helper's lifecycle to the schema code. A new database gets all tables from the
 * delegate. An older one gets the chain of migrations found in the configuration, or an
 * IllegalStateException when no chain exists. Both paths then write identityHash into a single row
 * of room_master_table, and every open runs the delegate's per-connection setup.
 */
package unnamed;

import java.util.List;

/** Open helper callback: creates the schema, runs the migrations and records the schema identity. */
public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    public final DatabaseConfiguration configuration;
    public final OpenHelperDelegate delegate;
    public final String identityHash;
    public final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, OpenHelperDelegate delegate, String identityHash, String legacyHash) {
        // The delegate's version is the version the helper opens toward and migrates up to.
        super(delegate.version);
        this.configuration = configuration;
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        updateIdentity(db);
    }

    @Override
    public void onMigrate(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // With steps 1→2, 2→3, 2→4 and 4→5, going from 1 to 5 gives 1→2, then 2→4 (the longest
        // that does not pass 5), then 4→5.
        List<Migration> path = configuration.migrationContainer.findMigrationPath(oldVersion, newVersion);
        if (path == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        for (Migration migration : path) {
            // Steps run in path order; each expects the schema the step before it left.
            migration.migrate(db);
        }
        updateIdentity(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        delegate.onOpen(db);
    }

    private void updateIdentity(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, so INSERT OR REPLACE overwrites the old hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
    }
}
