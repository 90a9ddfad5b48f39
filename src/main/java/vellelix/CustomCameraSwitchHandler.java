/*
 * Forwards WebRTC camera-switch results to a managed peer object. Each callback hands its argument
 * unchanged to a private native method, and the static block binds those native methods through
 * mono.android.Runtime.register.
 */
package vellelix;

public class CustomCameraSwitchHandler
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.CameraVideoCapturer.CameraSwitchHandler
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native name, JNI signature, handler getter, then the
		// invoker type and assembly; (Z)V means one boolean argument and no result, so an entry
		// must match its n_ declaration exactly.
		__md_methods = 
			"n_onCameraSwitchDone:(Z)V:GetOnCameraSwitchDone_ZHandler:Org.Webrtc.ICameraVideoCapturer/ICameraSwitchHandlerInvoker, WebRTC.Android\n" +
			"n_onCameraSwitchError:(Ljava/lang/String;)V:GetOnCameraSwitchError_Ljava_lang_String_Handler:Org.Webrtc.ICameraVideoCapturer/ICameraSwitchHandlerInvoker, WebRTC.Android\n" +
			"";
		mono.android.Runtime.register ("Apel112Rumania.Platforms.Android.Services.CustomCameraSwitchHandler, Apel112Rumania", CustomCameraSwitchHandler.class, __md_methods);
	}

	public CustomCameraSwitchHandler ()
	{
		super ();
		// Only an exact instance of this class triggers activation here; for a subclass the
		// comparison is false and this step is skipped.
		if (getClass () == CustomCameraSwitchHandler.class)
			mono.android.TypeManager.Activate ("Apel112Rumania.Platforms.Android.Services.CustomCameraSwitchHandler, Apel112Rumania", "", this, new java.lang.Object[] {  });
	}


	public void onCameraSwitchDone (boolean isFrontCamera)
	{
		n_onCameraSwitchDone (isFrontCamera);
	}

	private native void n_onCameraSwitchDone (boolean isFrontCamera);


	public void onCameraSwitchError (java.lang.String errorDescription)
	{
		n_onCameraSwitchError (errorDescription);
	}

	private native void n_onCameraSwitchError (java.lang.String errorDescription);

	private java.util.ArrayList refList;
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
