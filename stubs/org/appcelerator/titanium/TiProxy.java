// Stand-in for the Titanium Mobile runtime, which no registry serves: a plain JavaScript object of the runtime,
// whose named methods are the public Java methods of the same name in its class.
package org.appcelerator.titanium;

import org.mozilla.javascript.ScriptableObject;

public class TiProxy extends ScriptableObject
{
	private final TiContext context;

	protected TiProxy(TiContext context, Class<? extends TiProxy> type, String... methods)
	{
		this.context = context;
		setParentScope(context.getScope());
		setPrototype(getObjectPrototype(context.getScope()));
		if (methods.length > 0) {
			defineFunctionProperties(methods, type, DONTENUM);
		}
	}

	@Override
	public String getClassName()
	{
		return "Object";
	}

	public TiContext getTiContext()
	{
		return context;
	}
}
