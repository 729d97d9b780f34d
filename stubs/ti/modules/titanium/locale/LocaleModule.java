// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Locale, which holds nothing that the app uses yet.
package ti.modules.titanium.locale;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class LocaleModule extends TiModule
{
	public LocaleModule(TiContext context)
	{
		super(context, "Locale", LocaleModule.class);
	}
}
