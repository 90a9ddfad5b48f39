// Stand-in for the Mono for Android runtime's Runtime. register binds a peer's natives through JNI
// (stubs/native/monodroid.c) as the runtime does, but each bound call is handed, with its managed
// type, to a listener, since managed code cannot run on the JVM. By default it prints the call.
package mono.android;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime
{
	/** Receives each bound native call in place of the managed type. */
	public interface Listener
	{
		void call (String managedType, String nativeName, Object peer, Object[] args);
	}

	private static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<> ();
	private static volatile Listener listener = (managedType, nativeName, peer, args) ->
		System.out.println (managedType + " <- " + nativeName + " " + Arrays.deepToString (args));

	static
	{
		System.loadLibrary ("monodroid");
	}

	private Runtime ()
	{
	}

	public static void setListener (Listener l)
	{
		listener = l;
	}

	/** The managed type that a peer class registered, or null. */
	public static String managedType (Class<?> type)
	{
		return managedTypes.get (type);
	}

	/**
	 * Binds each "native name:JNI signature:handler lookup" line of methods to the private native of
	 * that name and signature. An entry that matches no native leaves it unbound; the rest still bind.
	 */
	public static void register (String managedType, Class<?> type, String methods)
	{
		managedTypes.put (type, managedType);
		for (String line : methods.split ("\n")) {
			String[] entry = line.split (":", 3);
			if (entry.length == 3 && bind (type, entry [0], entry [1], managedType))
				continue;
			if (!line.isEmpty ())
				System.err.println ("mono.android.Runtime: no native of " + type.getName () + " matches \"" + line + "\"; left unbound");
		}
	}

	private static native boolean bind (Class<?> type, String name, String signature, String managedType);

	// Called by every bound native, with its arguments boxed in their order.
	private static void deliver (String managedType, String nativeName, Object peer, Object[] args)
	{
		listener.call (managedType, nativeName, peer, args);
	}
}
