// The example that stands in for the host: it constructs the four peers, as the Mono for Android
// runtime does for the managed side, and calls their callbacks as WebRTC would. The stand-in in
// stubs/ prints each call that reaches a managed type.
package vellelix.example;

import mono.android.TypeManager;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import vellelix.CustomCameraSwitchHandler;
import vellelix.CustomCameraVideoCapturerCameraEventsHandler;
import vellelix.CustomPeerConnectionObserver;
import vellelix.CustomRendererEvents;

public class Host
{
	public static void main (String[] args)
	{
		CustomCameraSwitchHandler switchHandler = new CustomCameraSwitchHandler ();
		CustomCameraVideoCapturerCameraEventsHandler cameraEvents = new CustomCameraVideoCapturerCameraEventsHandler ();
		CustomPeerConnectionObserver observer = new CustomPeerConnectionObserver ();
		CustomRendererEvents rendererEvents = new CustomRendererEvents ();
		for (Object peer : new Object[] { switchHandler, cameraEvents, observer, rendererEvents })
			System.out.println (peer.getClass ().getName () + " activated as " + TypeManager.activatedType (peer));

		cameraEvents.onCameraOpening ("Camera 1, Facing front, Orientation 270");
		cameraEvents.onFirstFrameAvailable ();
		switchHandler.onCameraSwitchDone (false);
		switchHandler.onCameraSwitchError ("No camera to switch to");

		IceCandidate candidate = new IceCandidate ("0", 0, "candidate:1 1 udp 2122260223 4b1e9c2a.local 50000 typ host");
		observer.onSignalingChange (PeerConnection.SignalingState.HAVE_REMOTE_OFFER);
		observer.onIceGatheringChange (PeerConnection.IceGatheringState.GATHERING);
		observer.onIceCandidate (candidate);
		observer.onIceConnectionChange (PeerConnection.IceConnectionState.CONNECTED);
		observer.onConnectionChange (PeerConnection.PeerConnectionState.CONNECTED);
		observer.onIceCandidatesRemoved (new IceCandidate[] { candidate });

		rendererEvents.onFirstFrameRendered ();
		rendererEvents.onFrameResolutionChanged (640, 480, 90);
		cameraEvents.onCameraClosed ();
	}
}
