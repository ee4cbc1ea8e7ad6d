/*
 * Callback that builds a T from the supplied ComponentLookup.
 */
package unnamed;

public interface ObjectFactory<T>
{
	T create(ComponentLookup reader);
}
