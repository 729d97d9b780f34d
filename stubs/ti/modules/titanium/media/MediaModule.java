// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.Media, which holds nothing that the app uses yet.
package ti.modules.titanium.media;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;

public class MediaModule extends TiModule
{
	public MediaModule(TiContext context)
	{
		super(context, "Media", MediaModule.class);
	}
}
