// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Android, which holds nothing that the app uses yet.
package ti.modules.titanium.android;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AndroidModule extends TiModule
{
	public AndroidModule(TiContext context)
	{
		super(context, "Android", AndroidModule.class);
	}
}
