// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.App, what the app info says of the app.
package ti.modules.titanium.app;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class AppModule extends TiModule
{
	public AppModule(TiContext context)
	{
		super(context, "App", AppModule.class);
		ITiAppInfo info = ((TiApplication) context.getActivity().getApplication()).getAppInfo();
		defineProperty("id", info.getId(), READONLY);
		defineProperty("name", info.getName(), READONLY);
		defineProperty("version", info.getVersion(), READONLY);
		defineProperty("publisher", info.getPublisher(), READONLY);
		defineProperty("url", info.getUrl(), READONLY);
		defineProperty("copyright", info.getCopyright(), READONLY);
		defineProperty("description", info.getDescription(), READONLY);
		defineProperty("guid", info.getGUID(), READONLY);
	}
}
