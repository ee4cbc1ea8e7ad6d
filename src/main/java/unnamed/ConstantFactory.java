/*
 * Object factory that ignores the creation context and returns the same stored value from every
 * create call.
 */
package unnamed;

public final class ConstantFactory implements ObjectFactory {

    public final Object value;

    public ConstantFactory(Object value) {
        this.value = value;
    }

    @Override
    public Object create(CreationContext cc) {
        return this.value;
    }

}
