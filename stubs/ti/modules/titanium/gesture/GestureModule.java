// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Gesture, which holds nothing that the app uses yet.
package ti.modules.titanium.gesture;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class GestureModule extends TiModule
{
	public GestureModule(TiContext context)
	{
		super(context, "Gesture", GestureModule.class);
	}
}
