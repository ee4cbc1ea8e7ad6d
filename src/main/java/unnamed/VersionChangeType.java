package unnamed;

/** How this start relates to the last one: first start ever, first start of a new version, or a normal start. */
public enum VersionChangeType {
    /**
     * FIRST_TIME is the first start ever; FIRST_TIME_VERSION is a later first start.
     */
    NORMAL, FIRST_TIME, FIRST_TIME_VERSION
}
