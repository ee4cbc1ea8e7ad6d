package unnamed;

/** Tracks table changes for observers; only its database is read. */
public class InvalidationTracker {
    /**
     * RoomDatabase passes itself during field initialisation, before subclass fields are set.
     */
    public final RoomDatabase database;

    public InvalidationTracker(RoomDatabase database) {
        this.database = database;
    }
}
