// Stand-in for the Titanium Mobile runtime, which no registry serves: Ti.UI, which creates the UI objects and keeps
// the open windows in the order opened. It is no renderer: no Android view is drawn.
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiModule;
import org.mozilla.javascript.Scriptable;

public class UIModule extends TiModule
{
	private final List<ViewProxy> openWindows = new ArrayList<>();

	public UIModule(TiContext context)
	{
		super(context, "UI", UIModule.class, "setBackgroundColor", "createWindow", "createView", "createImageView", "createLabel");
		Scriptable statusBar = context.newObject();
		statusBar.put("OPAQUE_BLACK", statusBar, 2);
		Scriptable iPhone = context.newObject();
		iPhone.put("StatusBar", iPhone, statusBar);
		iPhone.put("statusBarStyle", iPhone, 0);
		defineProperty("iPhone", iPhone, READONLY);
	}

	// Changes nothing on Android, where no background shows behind the app's windows.
	public void setBackgroundColor(String color)
	{
	}

	public ViewProxy createWindow(Object properties)
	{
		return new ViewProxy(this, "Window", properties);
	}

	public ViewProxy createView(Object properties)
	{
		return new ViewProxy(this, "View", properties);
	}

	public ViewProxy createImageView(Object properties)
	{
		return new ViewProxy(this, "ImageView", properties);
	}

	public ViewProxy createLabel(Object properties)
	{
		return new ViewProxy(this, "Label", properties);
	}

	public List<ViewProxy> getOpenWindows()
	{
		return openWindows;
	}
}
