// Stand-in for the Titanium Mobile runtime, which no registry serves: a window, view, image view or label, a plain
// JavaScript object that holds the properties it was created with and any set later, and its children.
package ti.modules.titanium.ui;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiProxy;
import org.mozilla.javascript.Scriptable;

public class ViewProxy extends TiProxy
{
	private final UIModule ui;
	private final String type;
	private final List<ViewProxy> children = new ArrayList<>();
	private Object closeOptions;

	ViewProxy(UIModule ui, String type, Object properties)
	{
		super(ui.getTiContext(), ViewProxy.class, "add", "open", "close");
		this.ui = ui;
		this.type = type;
		defineEvents();
		if (properties instanceof Scriptable) {
			Scriptable given = (Scriptable) properties;
			for (Object id : given.getIds()) {
				put(id.toString(), this, given.get(id.toString(), given));
			}
		}
	}

	public void add(Object child)
	{
		children.add((ViewProxy) child);
	}

	public void open()
	{
		ui.getOpenWindows().remove(this);
		ui.getOpenWindows().add(this);
	}

	public void close(Object options)
	{
		closeOptions = options;
		ui.getOpenWindows().remove(this);
	}

	public String getType()
	{
		return type;
	}

	public List<ViewProxy> getChildren()
	{
		return children;
	}

	public Object getCloseOptions()
	{
		return closeOptions;
	}
}
