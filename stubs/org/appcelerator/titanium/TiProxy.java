// Stand-in for the Titanium Mobile runtime, which no registry serves: a plain JavaScript object of the runtime,
// whose named methods are the public Java methods of the same name in its class.
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class TiProxy extends ScriptableObject
{
	private final TiContext context;
	private final Map<String, List<Function>> listeners = new HashMap<>();

	protected TiProxy(TiContext context, Class<? extends TiProxy> type, String... methods)
	{
		this.context = context;
		setParentScope(context.getScope());
		setPrototype(getObjectPrototype(context.getScope()));
		if (methods.length > 0) {
			defineFunctionProperties(methods, type, DONTENUM);
		}
	}

	// A proxy whose host fires events (a finger on the screen, a shake of the phone) takes listeners for them.
	protected void defineEvents()
	{
		defineFunctionProperties(new String[] {"addEventListener", "fireEvent"}, TiProxy.class, DONTENUM);
	}

	public void addEventListener(String name, Object callback)
	{
		listeners.computeIfAbsent(name, key -> new ArrayList<>()).add((Function) callback);
	}

	public void fireEvent(String name, Object event)
	{
		// In this stub the listeners get the event object unchanged, or an empty one, while
		// Titanium sets its type and source.
		Object argument = event instanceof Scriptable ? event : context.newObject();
		for (Function listener : listeners.getOrDefault(name, new ArrayList<>())) {
			context.call(listener, this, argument);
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
