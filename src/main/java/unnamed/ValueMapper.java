/*
 * Functional interface with one abstract method, so it can be implemented with a lambda.
 */
package unnamed;

public interface ValueMapper<T, R> {

    /**
     * 将一个T事件转换成R事件。
     * 
     */
    R apply(T t);
}
