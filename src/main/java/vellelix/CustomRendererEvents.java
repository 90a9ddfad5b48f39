/*
 * Passes WebRTC renderer notifications (the first rendered frame and changes in frame size or
 * rotation) to a managed peer through native methods bound in the static block. The constructor
 * activates the managed object, and the reference list keeps Java objects alive on its behalf.
 */
package vellelix;

public class CustomRendererEvents
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		org.webrtc.RendererCommon.RendererEvents
{
/** @hide */
	public static final String __md_methods;
	static {
		// (III)V in the second entry encodes the three int parameters of
		// n_onFrameResolutionChanged in declaration order.
		__md_methods = 
			"n_onFirstFrameRendered:()V:GetOnFirstFrameRenderedHandler:Org.Webrtc.RendererCommon/IRendererEventsInvoker, WebRTC.Android\n" +
			"n_onFrameResolutionChanged:(III)V:GetOnFrameResolutionChanged_IIIHandler:Org.Webrtc.RendererCommon/IRendererEventsInvoker, WebRTC.Android\n" +
			"";
		mono.android.Runtime.register ("Apel112Rumania.Platforms.Android.Services.CustomRendererEvents, Apel112Rumania", CustomRendererEvents.class, __md_methods);
	}

	public CustomRendererEvents ()
	{
		super ();
		if (getClass () == CustomRendererEvents.class)
			mono.android.TypeManager.Activate ("Apel112Rumania.Platforms.Android.Services.CustomRendererEvents, Apel112Rumania", "", this, new java.lang.Object[] {  });
	}


	public void onFirstFrameRendered ()
	{
		n_onFirstFrameRendered ();
	}

	private native void n_onFirstFrameRendered ();


	/**
	 * The three ints go through unchecked, so zero or negative values reach the managed side
	 * unchanged.
	 */
	public void onFrameResolutionChanged (int width, int height, int rotation)
	{
		n_onFrameResolutionChanged (width, height, rotation);
	}

	private native void n_onFrameResolutionChanged (int width, int height, int rotation);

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
