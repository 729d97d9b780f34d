// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Analytics, which holds sends nothing anywhere.
package ti.modules.titanium.analytics;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AnalyticsModule extends TiModule
{
	public AnalyticsModule(TiContext context)
	{
		super(context, "Analytics", AnalyticsModule.class);
	}
}
