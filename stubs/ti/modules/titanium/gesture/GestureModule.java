// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Gesture, which tells the app's listeners of a shake of the phone.
package ti.modules.titanium.gesture;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class GestureModule extends TiModule
{
	public GestureModule(TiContext context)
	{
		super(context, "Gesture", GestureModule.class);
		defineEvents();
	}
}
