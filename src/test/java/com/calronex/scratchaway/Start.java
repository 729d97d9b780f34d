package com.calronex.scratchaway;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ti.modules.titanium.ui.UIModule;
import ti.modules.titanium.ui.ViewProxy;

/**
 * The start, not a test: launches the app's launcher activity under Robolectric, as the manifest names it,
 * and prints the app's log and what the open windows show. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@BeforeClass
	public static void showLog()
	{
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() throws Exception
	{
		TiRootActivity activity = launch();
		for (ViewProxy window : ui(activity).getOpenWindows()) {
			Map<String, Integer> views = new LinkedHashMap<>();
			for (ViewProxy view : window.getChildren()) {
				views.merge(describe(view), 1, Integer::sum);
			}
			System.out.println("open window: " + window.getChildren().size() + " views");
			views.forEach((view, count) -> System.out.println("  " + count + " x " + view));
		}
	}

	private static String describe(ViewProxy view)
	{
		StringBuilder text = new StringBuilder(view.getType());
		for (String name : new String[] {"image", "backgroundImage", "visible"}) {
			if (view.has(name, view)) {
				text.append(' ').append(name).append('=').append(view.get(name, view));
			}
		}
		return text.toString();
	}

	/** The launcher activity of the manifest, created, started and resumed. */
	static TiRootActivity launch() throws ClassNotFoundException
	{
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (TiRootActivity) Robolectric.buildActivity(type, intent).setup().get();
	}

	static UIModule ui(TiRootActivity activity)
	{
		Scriptable ti = (Scriptable) ScriptableObject.getProperty(activity.getTiContext().getScope(), "Ti");
		return (UIModule) ScriptableObject.getProperty(ti, "UI");
	}

	/** Runs JavaScript in the running app's scope, as the app's own scripts run. */
	static Object eval(TiRootActivity activity, String source)
	{
		Context cx = Context.enter();
		try {
			cx.setOptimizationLevel(-1);
			return cx.evaluateString(activity.getTiContext().getScope(), source, "test", 1, null);
		} finally {
			Context.exit();
		}
	}
}
