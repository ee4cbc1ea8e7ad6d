package unnamed;

/**
 * An Action that does nothing.
 */
public final class EmptyAction implements Action {
    /**
     * Does nothing and never throws; fits anywhere an Action is required.
     */
    public void run() { }

    @Override public String toString() {
        return "EmptyAction";
    }
}
