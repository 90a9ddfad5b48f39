/*
 * Relays WebRTC camera lifecycle events (opening, first frame, freeze, error, disconnect and
 * close) to a managed peer, and each public callback passes its argument unchanged to a matching
 * native method. The static block runs when the class initializes, so the native methods are bound
 * before the constructor can create an instance that receives callbacks. The constructor then
 * activates the managed side with an empty signature and no arguments.
 */
package vellelix;

public class CustomCameraVideoCapturerCameraEventsHandler
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.CameraVideoCapturer.CameraEventsHandler
{
/** @hide */
	public static final String __md_methods;
	static {
		// A string argument is written as Ljava/lang/String; and a callback without arguments as
		// ()V. If a native method is renamed without editing its entry, that method is left
		// unbound.
		__md_methods = 
			"n_onCameraClosed:()V:GetOnCameraClosedHandler:Org.Webrtc.ICameraVideoCapturer/ICameraEventsHandlerInvoker, WebRTC.Android\n" +
			"n_onCameraDisconnected:()V:GetOnCameraDisconnectedHandler:Org.Webrtc.ICameraVideoCapturer/ICameraEventsHandlerInvoker, WebRTC.Android\n" +
			"n_onCameraError:(Ljava/lang/String;)V:GetOnCameraError_Ljava_lang_String_Handler:Org.Webrtc.ICameraVideoCapturer/ICameraEventsHandlerInvoker, WebRTC.Android\n" +
			"n_onCameraFreezed:(Ljava/lang/String;)V:GetOnCameraFreezed_Ljava_lang_String_Handler:Org.Webrtc.ICameraVideoCapturer/ICameraEventsHandlerInvoker, WebRTC.Android\n" +
			"n_onCameraOpening:(Ljava/lang/String;)V:GetOnCameraOpening_Ljava_lang_String_Handler:Org.Webrtc.ICameraVideoCapturer/ICameraEventsHandlerInvoker, WebRTC.Android\n" +
			"n_onFirstFrameAvailable:()V:GetOnFirstFrameAvailableHandler:Org.Webrtc.ICameraVideoCapturer/ICameraEventsHandlerInvoker, WebRTC.Android\n" +
			"";
		mono.android.Runtime.register ("Apel112Rumania.Platforms.Android.Services.CustomCameraVideoCapturerCameraEventsHandler, Apel112Rumania", CustomCameraVideoCapturerCameraEventsHandler.class, __md_methods);
	}

	public CustomCameraVideoCapturerCameraEventsHandler ()
	{
		super ();
		if (getClass () == CustomCameraVideoCapturerCameraEventsHandler.class)
			mono.android.TypeManager.Activate ("Apel112Rumania.Platforms.Android.Services.CustomCameraVideoCapturerCameraEventsHandler, Apel112Rumania", "", this, new java.lang.Object[] {  });
	}


	public void onCameraClosed ()
	{
		n_onCameraClosed ();
	}

	private native void n_onCameraClosed ();


	public void onCameraDisconnected ()
	{
		n_onCameraDisconnected ();
	}

	private native void n_onCameraDisconnected ();


	public void onCameraError (java.lang.String errorDescription)
	{
		n_onCameraError (errorDescription);
	}

	private native void n_onCameraError (java.lang.String errorDescription);


	/**
	 * errorDescription is passed through as received, including null, with no check on this side.
	 */
	public void onCameraFreezed (java.lang.String errorDescription)
	{
		n_onCameraFreezed (errorDescription);
	}

	private native void n_onCameraFreezed (java.lang.String errorDescription);


	public void onCameraOpening (java.lang.String cameraName)
	{
		n_onCameraOpening (cameraName);
	}

	private native void n_onCameraOpening (java.lang.String cameraName);


	public void onFirstFrameAvailable ()
	{
		n_onFirstFrameAvailable ();
	}

	private native void n_onFirstFrameAvailable ();

	private java.util.ArrayList refList;
	/**
	 * The list is created on the first call and keeps every added object strongly reachable from
	 * Java until monodroidClearReferences empties it; adding the same object twice stores it
	 * twice.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
