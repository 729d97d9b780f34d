// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.API, the app's log, written to Android's log.
package ti.modules.titanium.api;

import android.util.Log;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class APIModule extends TiModule
{
	private static final String LCAT = "TiAPI";

	public APIModule(TiContext context)
	{
		// Only info here; Titanium's Ti.API also logs debug, warn and error.
		super(context, "API", APIModule.class, "info");
	}

	public void info(String message)
	{
		Log.i(LCAT, message);
	}
}
