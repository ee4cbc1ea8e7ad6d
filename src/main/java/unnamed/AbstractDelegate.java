package unnamed;

/**
 * A Delegate type for convenience
 */
public abstract class AbstractDelegate extends Delegate {

	/** The wrapped delegate */
	public final Delegate delegate;

	/**
	 * Stores the delegate subclasses wrap; the field is never reassigned.
	 */
	public AbstractDelegate(final Delegate delegate) {
		this.delegate = delegate;
	}
}
