/*
 * Empty generic base parameterized by two HasStatus result types.
 */
package unnamed;

public abstract class ResultPairBase<R extends HasStatus, S extends HasStatus> {}
