/*
 * Factory that takes the Context from a ScopedDependencySource, passes it to the extractor, and
 * wraps the extracted value with the configured name in a NamedValue. Any other container type
 * fails the cast with ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ContextBoundFactory implements InstanceFactory {
    public final String name;
    public final ContextValueExtractor helper;

    public ContextBoundFactory(String name, ContextValueExtractor helper) {
        this.name = name;
        this.helper = helper;
    }

    @Override
    public Object create(DependencySource container) {
        return new NamedValue(name, helper.extract((Context) ((ScopedDependencySource) container).get(Context.class)));
    }
}
