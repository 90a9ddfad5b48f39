// Stand-in for the Mono for Android runtime's IGCUserPeer: the GC bridge's view of a Java peer,
// which keeps the objects that its managed peer references reachable.
package mono.android;

public interface IGCUserPeer
{
	void monodroidAddReference (Object obj);

	void monodroidClearReferences ();
}
