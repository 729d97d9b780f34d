// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.JSON, which holds nothing that the app uses yet.
package ti.modules.titanium.json;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class JSONModule extends TiModule
{
	public JSONModule(TiContext context)
	{
		super(context, "JSON", JSONModule.class);
	}
}
