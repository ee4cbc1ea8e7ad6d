/*
 * Abstract callback taking one untyped value; subclasses decide what receiving it does.
 */
package unnamed;

public abstract class ValueReceiver {

    public abstract void receive(Object value);

}
