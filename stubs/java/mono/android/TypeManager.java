// Stand-in for the Mono for Android runtime's TypeManager. Managed code cannot run on the JVM, so
// Activate only records which managed type each Java peer was activated as.
package mono.android;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager
{
	// Weak keys, so that recording an activation does not keep the peer alive.
	private static final Map<Object, String> activated = Collections.synchronizedMap (new WeakHashMap<> ());

	private TypeManager ()
	{
	}

	public static void Activate (String typeName, String signature, Object instance, Object[] args)
	{
		activated.put (instance, typeName);
	}

	/** The managed type that instance was activated as, or null when it was not activated. */
	public static String activatedType (Object instance)
	{
		return activated.get (instance);
	}
}
