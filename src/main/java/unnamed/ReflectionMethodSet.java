/*
 * Immutable holder that groups three reflected Method references, each assigned once in the
 * constructor exactly as passed.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectionMethodSet
{
	public final Method firstMethod;
	public final Method secondMethod;
	public final Method thirdMethod;

	public ReflectionMethodSet(Method firstMethod, Method secondMethod, Method thirdMethod)
	{
		this.firstMethod = firstMethod;
		this.secondMethod = secondMethod;
		this.thirdMethod = thirdMethod;
	}
}
