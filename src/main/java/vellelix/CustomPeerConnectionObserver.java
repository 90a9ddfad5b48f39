/*
 * Bridges every PeerConnection.Observer callback to a managed peer through private native methods:
 * signaling, ICE gathering and connection state, candidates, streams, tracks and data channels. No
 * callback inspects or alters its arguments, so nulls, empty arrays and enum states arrive on the
 * managed side exactly as WebRTC delivered them, on the thread WebRTC called from. The static
 * block registers the seventeen-entry method table once, at class initialization. For exact
 * instances of this class, the constructor then activates the managed object.
 */
package vellelix;

public class CustomPeerConnectionObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.PeerConnection.Observer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are seventeen entries, one for each native method declared below. The first ten
		// name their handler on Org.Webrtc.PeerConnection/IObserverInvoker and the last seven on
		// Org.Webrtc.PeerConnection/IObserver, all in WebRTC.Android. Nested enums use $ in their
		// JNI names, for example PeerConnection$IceConnectionState, and array types begin with [.
		__md_methods = 
			"n_onAddStream:(Lorg/webrtc/MediaStream;)V:GetOnAddStream_Lorg_webrtc_MediaStream_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onDataChannel:(Lorg/webrtc/DataChannel;)V:GetOnDataChannel_Lorg_webrtc_DataChannel_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onIceCandidate:(Lorg/webrtc/IceCandidate;)V:GetOnIceCandidate_Lorg_webrtc_IceCandidate_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onIceCandidatesRemoved:([Lorg/webrtc/IceCandidate;)V:GetOnIceCandidatesRemoved_arrayLorg_webrtc_IceCandidate_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onIceConnectionChange:(Lorg/webrtc/PeerConnection$IceConnectionState;)V:GetOnIceConnectionChange_Lorg_webrtc_PeerConnection_IceConnectionState_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onIceConnectionReceivingChange:(Z)V:GetOnIceConnectionReceivingChange_ZHandler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onIceGatheringChange:(Lorg/webrtc/PeerConnection$IceGatheringState;)V:GetOnIceGatheringChange_Lorg_webrtc_PeerConnection_IceGatheringState_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onRemoveStream:(Lorg/webrtc/MediaStream;)V:GetOnRemoveStream_Lorg_webrtc_MediaStream_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onRenegotiationNeeded:()V:GetOnRenegotiationNeededHandler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onSignalingChange:(Lorg/webrtc/PeerConnection$SignalingState;)V:GetOnSignalingChange_Lorg_webrtc_PeerConnection_SignalingState_Handler:Org.Webrtc.PeerConnection/IObserverInvoker, WebRTC.Android\n" +
			"n_onAddTrack:(Lorg/webrtc/RtpReceiver;[Lorg/webrtc/MediaStream;)V:GetOnAddTrack_Lorg_webrtc_RtpReceiver_arrayLorg_webrtc_MediaStream_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"n_onConnectionChange:(Lorg/webrtc/PeerConnection$PeerConnectionState;)V:GetOnConnectionChange_Lorg_webrtc_PeerConnection_PeerConnectionState_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"n_onIceCandidateError:(Lorg/webrtc/IceCandidateErrorEvent;)V:GetOnIceCandidateError_Lorg_webrtc_IceCandidateErrorEvent_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"n_onRemoveTrack:(Lorg/webrtc/RtpReceiver;)V:GetOnRemoveTrack_Lorg_webrtc_RtpReceiver_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"n_onSelectedCandidatePairChanged:(Lorg/webrtc/CandidatePairChangeEvent;)V:GetOnSelectedCandidatePairChanged_Lorg_webrtc_CandidatePairChangeEvent_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"n_onStandardizedIceConnectionChange:(Lorg/webrtc/PeerConnection$IceConnectionState;)V:GetOnStandardizedIceConnectionChange_Lorg_webrtc_PeerConnection_IceConnectionState_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"n_onTrack:(Lorg/webrtc/RtpTransceiver;)V:GetOnTrack_Lorg_webrtc_RtpTransceiver_Handler:Org.Webrtc.PeerConnection/IObserver, WebRTC.Android\n" +
			"";
		// The first argument names the managed type and assembly that this Java class stands for;
		// it matches the type string passed to TypeManager.Activate in the constructor.
		mono.android.Runtime.register ("Apel112Rumania.Platforms.Android.Services.CustomPeerConnectionObserver, Apel112Rumania", CustomPeerConnectionObserver.class, __md_methods);
	}

	public CustomPeerConnectionObserver ()
	{
		super ();
		// Because this compares the runtime class instead of using instanceof, activation fires
		// only for this exact class; a Java subclass sees false here.
		if (getClass () == CustomPeerConnectionObserver.class)
			mono.android.TypeManager.Activate ("Apel112Rumania.Platforms.Android.Services.CustomPeerConnectionObserver, Apel112Rumania", "", this, new java.lang.Object[] {  });
	}


	public void onAddStream (org.webrtc.MediaStream stream)
	{
		n_onAddStream (stream);
	}

	private native void n_onAddStream (org.webrtc.MediaStream stream);


	public void onDataChannel (org.webrtc.DataChannel dataChannel)
	{
		n_onDataChannel (dataChannel);
	}

	private native void n_onDataChannel (org.webrtc.DataChannel dataChannel);


	/**
	 * The candidate reference is handed over as is, so the managed side works on the same Java
	 * object that WebRTC passed in.
	 */
	public void onIceCandidate (org.webrtc.IceCandidate candidate)
	{
		n_onIceCandidate (candidate);
	}

	private native void n_onIceCandidate (org.webrtc.IceCandidate candidate);


	/**
	 * The array reference goes across as is; an empty or null array reaches the managed handler
	 * unchanged and is not filtered here.
	 */
	public void onIceCandidatesRemoved (org.webrtc.IceCandidate[] candidates)
	{
		n_onIceCandidatesRemoved (candidates);
	}

	private native void n_onIceCandidatesRemoved (org.webrtc.IceCandidate[] candidates);


	public void onIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState newState)
	{
		n_onIceConnectionChange (newState);
	}

	private native void n_onIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState newState);


	public void onIceConnectionReceivingChange (boolean receiving)
	{
		n_onIceConnectionReceivingChange (receiving);
	}

	private native void n_onIceConnectionReceivingChange (boolean receiving);


	public void onIceGatheringChange (org.webrtc.PeerConnection.IceGatheringState newState)
	{
		n_onIceGatheringChange (newState);
	}

	private native void n_onIceGatheringChange (org.webrtc.PeerConnection.IceGatheringState newState);


	public void onRemoveStream (org.webrtc.MediaStream stream)
	{
		n_onRemoveStream (stream);
	}

	private native void n_onRemoveStream (org.webrtc.MediaStream stream);


	public void onRenegotiationNeeded ()
	{
		n_onRenegotiationNeeded ();
	}

	private native void n_onRenegotiationNeeded ();


	public void onSignalingChange (org.webrtc.PeerConnection.SignalingState newState)
	{
		n_onSignalingChange (newState);
	}

	private native void n_onSignalingChange (org.webrtc.PeerConnection.SignalingState newState);


	/**
	 * Both arguments go over in one call, and the JNI signature in the table lists them in the
	 * same order: the receiver first, then the MediaStream array.
	 */
	public void onAddTrack (org.webrtc.RtpReceiver receiver, org.webrtc.MediaStream[] mediaStreams)
	{
		n_onAddTrack (receiver, mediaStreams);
	}

	private native void n_onAddTrack (org.webrtc.RtpReceiver receiver, org.webrtc.MediaStream[] mediaStreams);


	/**
	 * PeerConnectionState is a separate enum from IceConnectionState; its JNI name
	 * PeerConnection$PeerConnectionState in the table must match this parameter type.
	 */
	public void onConnectionChange (org.webrtc.PeerConnection.PeerConnectionState newState)
	{
		n_onConnectionChange (newState);
	}

	private native void n_onConnectionChange (org.webrtc.PeerConnection.PeerConnectionState newState);


	public void onIceCandidateError (org.webrtc.IceCandidateErrorEvent event)
	{
		n_onIceCandidateError (event);
	}

	private native void n_onIceCandidateError (org.webrtc.IceCandidateErrorEvent event);


	public void onRemoveTrack (org.webrtc.RtpReceiver receiver)
	{
		n_onRemoveTrack (receiver);
	}

	private native void n_onRemoveTrack (org.webrtc.RtpReceiver receiver);


	public void onSelectedCandidatePairChanged (org.webrtc.CandidatePairChangeEvent event)
	{
		n_onSelectedCandidatePairChanged (event);
	}

	private native void n_onSelectedCandidatePairChanged (org.webrtc.CandidatePairChangeEvent event);


	/**
	 * This takes the same IceConnectionState type as onIceConnectionChange but has its own native
	 * method and table entry, so the managed side can tell the two notifications apart.
	 */
	public void onStandardizedIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState newState)
	{
		n_onStandardizedIceConnectionChange (newState);
	}

	private native void n_onStandardizedIceConnectionChange (org.webrtc.PeerConnection.IceConnectionState newState);


	public void onTrack (org.webrtc.RtpTransceiver transceiver)
	{
		n_onTrack (transceiver);
	}

	private native void n_onTrack (org.webrtc.RtpTransceiver transceiver);

	private java.util.ArrayList refList;
	/**
	 * Objects added here stay reachable through this instance even when nothing else in Java holds
	 * them; each call grows the list by one, with no check for duplicates.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list but keeps the list object, so a later monodroidAddReference reuses
	 * it without allocating; before any add, refList is null and the call does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
