package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A {@link Function} that creates a copy of a given {@link Collection}.
 */
public final class CollectionCopyFunction implements Function {

	public final Collection collection;

	public CollectionCopyFunction(final Collection collection) {
		this.collection = collection;
	}

	@Override
	public final Object call(final Container container) {
		// Each call snapshots the current contents of collection; container is not used.
		final List copy = new ArrayList();
		copy.addAll(collection);
		return ErrorHandler.unmodifiableCopy(copy);
	}
}
