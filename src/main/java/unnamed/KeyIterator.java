/*
 * Iterates over the keys of the owner's values map in that map's own key order, handing each one
 * out as a plain Object. Removal throws UnsupportedOperationException, so the map can't be changed
 * through this iterator.
 */
package unnamed;

import java.util.Iterator;

public final class KeyIterator implements Iterator
{
    public Iterator<String> keyIterator;
    public final KeyedValues owner;
    
    public KeyIterator(final KeyedValues owner) {
        this.owner = owner;
        // The key iterator is taken once here, so each KeyIterator makes a single pass.
        this.keyIterator = owner.values.keySet().iterator();
    }
    
    @Override
    public final boolean hasNext() {
        return this.keyIterator.hasNext();
    }
    
    @Override
    public final Object next() {
        return this.keyIterator.next();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
