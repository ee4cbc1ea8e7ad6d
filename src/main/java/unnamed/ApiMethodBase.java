/*
 * Empty abstract base, generic over a ServiceApi.Client subtype A and a second type parameter L;
 * it declares no members.
 */
package unnamed;

public abstract class ApiMethodBase<A extends ServiceApi.Client, L> {
}
