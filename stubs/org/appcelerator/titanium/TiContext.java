// Stand-in for the Titanium Mobile runtime, which no registry serves: the running app's JavaScript scope (Rhino),
// whose Titanium object (alias Ti) holds the booted modules and includes the app's compiled scripts.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class TiContext
{
	private static TiContext current;

	private final Activity activity;
	private final ScriptableObject scope;
	private final Titanium titanium;

	public TiContext(Activity activity)
	{
		this.activity = activity;
		scope = inContext(Context::initStandardObjects);
		titanium = new Titanium(this);
		scope.put("Titanium", scope, titanium);
		scope.put("Ti", scope, titanium);
		// setTimeout gives undefined in this stub, unlike Titanium, which gives a timer id for
		// clearTimeout; no clearTimeout is defined here.
		scope.put("setTimeout", scope, new BaseFunction() {
			// setTimeout(callback, ms): the callback runs on the app's main looper after ms milliseconds.
			@Override
			public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args)
			{
				Function callback = (Function) args[0];
				new Handler(Looper.getMainLooper()).postDelayed(() -> TiContext.this.call(callback, scope), (long) Context.toNumber(args[1]));
				return Undefined.instance;
			}
		});
		current = this;
	}

	public static TiContext getCurrent()
	{
		return current;
	}

	public Activity getActivity()
	{
		return activity;
	}

	public ScriptableObject getScope()
	{
		return scope;
	}

	void register(String name, TiModule module)
	{
		titanium.put(name, titanium, module);
	}

	// "models/image" or "models/image.js" runs the compiled class <package>.js.models_image through its own main.
	public void include(String path)
	{
		String name = activity.getPackageName() + ".js." + path.replaceFirst("\\.js$", "").replace('/', '_');
		try {
			Class.forName(name).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	public Object run(Script script)
	{
		return inContext(cx -> script.exec(cx, scope));
	}

	public Object call(Function function, Scriptable thisObj, Object... args)
	{
		return inContext(cx -> function.call(cx, scope, thisObj, args));
	}

	public Scriptable newObject()
	{
		return inContext(cx -> cx.newObject(scope));
	}

	public Scriptable newArray(Object[] elements)
	{
		return inContext(cx -> cx.newArray(scope, elements));
	}

	// Rhino runs interpreted, as on Android, where no bytecode can be generated.
	private static <T> T inContext(java.util.function.Function<Context, T> body)
	{
		Context cx = Context.enter();
		try {
			cx.setOptimizationLevel(-1);
			return body.apply(cx);
		} finally {
			Context.exit();
		}
	}

	public static final class Titanium extends TiProxy
	{
		Titanium(TiContext context)
		{
			super(context, Titanium.class, "include");
		}

		public void include(String path)
		{
			getTiContext().include(path);
		}
	}
}
