package unnamed;

public class WrappedException2 extends RuntimeException {
    /**
     * This is an unchecked wrapper, and the given throwable becomes its cause.
     */
    public WrappedException2(Throwable e) {
        super(e);
    }
}
