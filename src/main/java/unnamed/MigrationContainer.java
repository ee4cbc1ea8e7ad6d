package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The migrations a database was built with. */
public class MigrationContainer {
    public final List<Migration> migrations = new ArrayList<>();

    public void addMigration(Migration migration) {
        // Duplicates are kept; among steps with the same start and end, the first added wins.
        migrations.add(migration);
    }

    /** The steps from start to end in order, or null when some step is missing. */
    public List<Migration> findMigrationPath(int start, int end) {
        List<Migration> path = new ArrayList<>();
        // Equal start and end give an empty path, not null, and so does start greater than end.
        while (start < end) {
            Migration next = null;
            for (Migration m : migrations) {
                // take the longest step that starts here and does not pass the end
                if (m.startVersion == start && m.endVersion <= end && (next == null || m.endVersion > next.endVersion)) {
                    next = m;
                }
            }
            // The search is greedy and never backtracks. With steps 1→2, 2→4 and 1→3, going from 1
            // to 4 takes 1→3 first, finds no step from 3, and returns null.
            if (next == null) {
                return null;
            }
            path.add(next);
            start = next.endVersion;
        }
        return path;
    }
}
