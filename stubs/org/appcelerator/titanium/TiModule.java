// Stand-in for the Titanium Mobile runtime, which no registry serves: a module, which registers itself on the Titanium object under its name.
package org.appcelerator.titanium;

public class TiModule extends TiProxy
{
	protected TiModule(TiContext context, String name, Class<? extends TiModule> type, String... methods)
	{
		super(context, type, methods);
		context.register(name, this);
	}
}
