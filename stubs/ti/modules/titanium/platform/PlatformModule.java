// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Platform, the device's platform and display size.
package ti.modules.titanium.platform;

import android.util.DisplayMetrics;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.Scriptable;

public class PlatformModule extends TiModule
{
	public PlatformModule(TiContext context)
	{
		super(context, "Platform", PlatformModule.class);
		defineProperty("name", "android", READONLY);
		defineProperty("osname", "android", READONLY);
		DisplayMetrics metrics = context.getActivity().getResources().getDisplayMetrics();
		Scriptable displayCaps = context.newObject();
		displayCaps.put("platformWidth", displayCaps, metrics.widthPixels);
		displayCaps.put("platformHeight", displayCaps, metrics.heightPixels);
		defineProperty("displayCaps", displayCaps, READONLY);
	}
}
