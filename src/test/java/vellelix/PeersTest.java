/*
 * PeersTest calls each of the four peer classes directly and checks, through the listener that
 * Runtime hands every bound native call to, that each Java callback reaches the managed type its
 * class registered. Each check covers the native name, the same peer and unchanged arguments. The
 * calls list is the state the tests share: listen installs a listener that appends to it before
 * each test, and assertRelayed then compares entries by position. Activation is checked through
 * TypeManager.activatedType, and the keeping of references through IGCUserPeer and weak
 * references.
 */
package vellelix;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import mono.android.IGCUserPeer;
import mono.android.Runtime;
import mono.android.TypeManager;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.IceCandidateErrorEvent;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * One test a job of ../shared/jobs.md, through the four peers as the stand-in runtime binds them.
 */
class PeersTest
{
	// Each call that reached a managed type: managed type, native name, peer, arguments.
	private final List<Object[]> calls = new ArrayList<> ();

	@BeforeEach
	void listen ()
	{
		// The listener is a static field of Runtime, so each test replaces the previous one; it
		// appends to this instance's list, which JUnit creates anew for each test method by
		// default, so indexes start at 0.
		Runtime.setListener ((managedType, nativeName, peer, args) -> calls.add (new Object[] { managedType, nativeName, peer, args }));
	}

	private static Object[] call (String nativeName, Object... args)
	{
		// With varargs, call("n_onRenegotiationNeeded") gives an empty array, and a lone array or
		// null argument is cast to Object so that it is wrapped rather than taken as the varargs
		// array itself, as in the n_onIceCandidatesRemoved and n_onTrack entries.
		return new Object[] { nativeName, args };
	}

	// The calls reached the managed type that the peer's class registered, in this order, each
	// argument unchanged: arrays and objects the same, primitives of the same value.
	private void assertRelayed (Object peer, Object[]... expected)
	{
		// Checking the count first catches extra calls, which the loop below would not reach, and
		// missing ones before calls.get runs past the end.
		assertEquals (expected.length, calls.size ());
		for (int i = 0; i < expected.length; i++) {
			Object[] actual = calls.get (i);
			// actual[0] is the managed type the native was bound with; Runtime.managedType reads
			// what register stored for this exact class, or null if it never registered.
			assertEquals (Runtime.managedType (peer.getClass ()), actual [0]);
			assertEquals (expected [i][0], actual [1]);
			assertSame (peer, actual [2]);
			// Elements are compared with equals and nested arrays by content, so array identity is
			// asserted separately in the observer test; the native name labels a failure.
			assertArrayEquals ((Object[]) expected [i][1], (Object[]) actual [3], (String) actual [1]);
		}
	}

	@Test
	void cameraSwitchReachesManagedType ()
	{
		CustomCameraSwitchHandler handler = new CustomCameraSwitchHandler ();
		handler.onCameraSwitchDone (true);
		handler.onCameraSwitchError ("No camera to switch to");
		// true is boxed to Boolean.TRUE on both sides, so the comparison is by value.
		assertRelayed (handler, call ("n_onCameraSwitchDone", true), call ("n_onCameraSwitchError", "No camera to switch to"));
	}

	@Test
	void allSixCameraEventsReachManagedType ()
	{
		CustomCameraVideoCapturerCameraEventsHandler handler = new CustomCameraVideoCapturerCameraEventsHandler ();
		handler.onCameraError ("error");
		handler.onCameraDisconnected ();
		handler.onCameraFreezed ("frozen");
		handler.onCameraOpening ("Camera 1");
		handler.onFirstFrameAvailable ();
		handler.onCameraClosed ();
		// The six expected calls must match the order in which the handler was called.
		assertRelayed (handler, call ("n_onCameraError", "error"), call ("n_onCameraDisconnected"), call ("n_onCameraFreezed", "frozen"),
			call ("n_onCameraOpening", "Camera 1"), call ("n_onFirstFrameAvailable"), call ("n_onCameraClosed"));
	}

	@Test
	void allSeventeenPeerConnectionCallbacksReachManagedType () throws Exception
	{
		CustomPeerConnectionObserver observer = new CustomPeerConnectionObserver ();
		MediaStream stream = new MediaStream (1);
		DataChannel channel = new DataChannel (2);
		IceCandidate local = new IceCandidate ("0", 0, "candidate:1 1 udp 1 a.local 1 typ host");
		IceCandidate remote = new IceCandidate ("0", 0, "candidate:2 1 udp 1 b.local 2 typ host");
		IceCandidate[] removed = { local, remote };
		MediaStream[] streams = { stream };
		IceCandidateErrorEvent error = new IceCandidateErrorEvent ("a.local", 1, "stun:b.local", 701, "timeout");
		// WebRTC makes this event itself: its constructor is not public.
		Constructor<CandidatePairChangeEvent> pairChange = CandidatePairChangeEvent.class.getDeclaredConstructor (
			IceCandidate.class, IceCandidate.class, int.class, String.class, int.class);
		pairChange.setAccessible (true);
		// setAccessible lets the test call the non-public constructor: local and remote
		// candidates, 5, "selected", 0.
		CandidatePairChangeEvent pair = pairChange.newInstance (local, remote, 5, "selected", 0);
		// An RtpReceiver or RtpTransceiver needs WebRTC's Android library, so null stands for one.
		observer.onAddStream (stream);
		observer.onDataChannel (channel);
		observer.onIceCandidate (local);
		observer.onIceCandidatesRemoved (removed);
		observer.onIceConnectionChange (PeerConnection.IceConnectionState.CHECKING);
		observer.onIceConnectionReceivingChange (true);
		observer.onIceGatheringChange (PeerConnection.IceGatheringState.COMPLETE);
		observer.onRemoveStream (stream);
		observer.onRenegotiationNeeded ();
		observer.onSignalingChange (PeerConnection.SignalingState.HAVE_LOCAL_OFFER);
		// With two arguments no cast is needed; the expected call gets {null, streams}.
		observer.onAddTrack (null, streams);
		observer.onConnectionChange (PeerConnection.PeerConnectionState.FAILED);
		observer.onIceCandidateError (error);
		observer.onRemoveTrack (null);
		observer.onSelectedCandidatePairChanged (pair);
		observer.onStandardizedIceConnectionChange (PeerConnection.IceConnectionState.DISCONNECTED);
		observer.onTrack (null);
		assertRelayed (observer, call ("n_onAddStream", stream), call ("n_onDataChannel", channel), call ("n_onIceCandidate", local),
			call ("n_onIceCandidatesRemoved", (Object) removed), call ("n_onIceConnectionChange", PeerConnection.IceConnectionState.CHECKING),
			call ("n_onIceConnectionReceivingChange", true), call ("n_onIceGatheringChange", PeerConnection.IceGatheringState.COMPLETE),
			call ("n_onRemoveStream", stream), call ("n_onRenegotiationNeeded"), call ("n_onSignalingChange", PeerConnection.SignalingState.HAVE_LOCAL_OFFER),
			call ("n_onAddTrack", null, streams), call ("n_onConnectionChange", PeerConnection.PeerConnectionState.FAILED),
			call ("n_onIceCandidateError", error), call ("n_onRemoveTrack", (Object) null), call ("n_onSelectedCandidatePairChanged", pair),
			call ("n_onStandardizedIceConnectionChange", PeerConnection.IceConnectionState.DISCONNECTED), call ("n_onTrack", (Object) null));
		// The arrays themselves are handed on, not copies.
		assertSame (removed, ((Object[]) calls.get (3) [3]) [0]);
		// Index 10 is onAddTrack, the eleventh call, and element 1 is its streams argument; index
		// 3 above is onIceCandidatesRemoved.
		assertSame (streams, ((Object[]) calls.get (10) [3]) [1]);
	}

	@Test
	void rendererEventsReachManagedType ()
	{
		CustomRendererEvents events = new CustomRendererEvents ();
		events.onFirstFrameRendered ();
		events.onFrameResolutionChanged (640, 480, 90);
		// The three ints arrive boxed as Integer, and equal boxed values compare equal.
		assertRelayed (events, call ("n_onFirstFrameRendered"), call ("n_onFrameResolutionChanged", 640, 480, 90));
	}

	@Test
	void onlyTheExactClassIsActivated ()
	{
		Object[] peers = { new CustomCameraSwitchHandler (), new CustomCameraVideoCapturerCameraEventsHandler (),
			new CustomPeerConnectionObserver (), new CustomRendererEvents () };
		for (Object peer : peers)
			assertEquals (Runtime.managedType (peer.getClass ()), TypeManager.activatedType (peer), peer.getClass ().getName ());
		// Each anonymous subclass must come out as not activated, so activation holds only for the
		// exact peer class; the message uses the superclass because anonymous class names are
		// generated.
		Object[] subclassed = { new CustomCameraSwitchHandler () { }, new CustomCameraVideoCapturerCameraEventsHandler () { },
			new CustomPeerConnectionObserver () { }, new CustomRendererEvents () { } };
		for (Object peer : subclassed)
			assertNull (TypeManager.activatedType (peer), peer.getClass ().getSuperclass ().getName ());
	}

	@Test
	void addedReferencesStayReachableUntilCleared () throws InterruptedException
	{
		IGCUserPeer[] peers = { new CustomCameraSwitchHandler (), new CustomCameraVideoCapturerCameraEventsHandler (),
			new CustomPeerConnectionObserver (), new CustomRendererEvents () };
		for (IGCUserPeer peer : peers) {
			// Clearing first leaves the fresh object as the only thing the peer holds.
			peer.monodroidClearReferences ();
			// The object is made in a separate method so that no local variable here keeps it
			// strongly reachable.
			WeakReference<Object> added = addFresh (peer);
			// While the peer still holds the object, a collection must not clear the weak
			// reference.
			System.gc ();
			assertNotNull (added.get (), peer.getClass ().getName ());
			peer.monodroidClearReferences ();
			// One System.gc need not collect, so it retries up to 50 times with 10 ms sleeps,
			// about half a second, stopping once the reference clears.
			for (int i = 0; i < 50 && added.get () != null; i++) {
				System.gc ();
				Thread.sleep (10);
			}
			assertNull (added.get (), peer.getClass ().getName ());
		}
	}

	// Adds an object that only the peer references.
	private static WeakReference<Object> addFresh (IGCUserPeer peer)
	{
		// Nothing but the peer keeps obj reachable after the method returns.
		Object obj = new Object ();
		peer.monodroidAddReference (obj);
		return new WeakReference<> (obj);
	}
}
