/*
 * Launches the app under Robolectric and lets tests and a manual run act on it from outside.
 * launch finds the launcher activity, fire delivers touches, shakes and waits, eval runs
 * JavaScript in the scope the app's scripts use, and print counts what each open window holds. The
 * other test classes call these static helpers on the activity launch returns.
 */
package com.calronex.scratchaway;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import org.appcelerator.titanium.TiProxy;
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
 * and prints the app's log and what the open windows show; then it plays what the host would fire, given in
 * -Devents (a finger "touchstart:x,y" or "touchmove:x,y", a "shake", or "wait:ms"), and prints the screen
 * after each. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@BeforeClass
	public static void showLog()
	{
		// Sends Robolectric's captured Android log to standard output for the whole class.
		ShadowLog.stream = System.out;
	}

	@Test
	public void start() throws Exception
	{
		TiRootActivity activity = launch();
		print(activity);
		// An unset property gives one empty string, the only case where split yields an empty
		// entry, which the check skips.
		for (String event : System.getProperty("events", "").trim().split("\\s+")) {
			if (!event.isEmpty()) {
				fire(activity, event);
				System.out.println("after " + event + ":");
				print(activity);
			}
		}
	}

	private static void print(TiRootActivity activity)
	{
		for (ViewProxy window : ui(activity).getOpenWindows()) {
			// Identical views are counted rather than printed one by one; insertion order keeps
			// them in the order first met.
			Map<String, Integer> views = new LinkedHashMap<>();
			count(window, views);
			System.out.println("open window:");
			views.forEach((view, count) -> System.out.println("  " + count + " x " + view));
		}
	}

	private static void count(ViewProxy parent, Map<String, Integer> views)
	{
		for (ViewProxy view : parent.getChildren()) {
			// Each key is the view type plus whichever of image, backgroundImage, visible and text
			// the proxy has, so tiles differing only in visibility count separately.
			StringBuilder text = new StringBuilder(view.getType());
			for (String name : new String[] {"image", "backgroundImage", "visible", "text"}) {
				if (view.has(name, view)) {
					text.append(' ').append(name).append('=').append(view.get(name, view));
				}
			}
			views.merge(text.toString(), 1, Integer::sum);
			// Recurses so nested views, such as a label inside a view, are counted too.
			count(view, views);
		}
	}

	/** The launcher activity of the manifest, created, started and resumed. */
	static TiRootActivity launch() throws ClassNotFoundException
	{
		android.content.Context context = RuntimeEnvironment.getApplication();
		// The launch intent names the activity the manifest declares as launcher; a package
		// without one gives a null intent, and the next line throws.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (TiRootActivity) Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Fires what the host would: "touchstart:x,y" or "touchmove:x,y" on the first open window, "shake", or "wait:ms". */
	static void fire(TiRootActivity activity, String event)
	{
		// Splits on colons and commas: touchstart:45,85 becomes touchstart, 45 and 85, and
		// wait:2999 becomes wait and 2999.
		String[] parts = event.split("[:,]");
		if (parts[0].equals("shake")) {
			((TiProxy) module(activity, "Gesture")).fireEvent("shake", null);
		} else if (parts[0].equals("wait")) {
			// Advances the main looper's clock by the given milliseconds, running every task that
			// falls due, such as timers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
		} else {
			// The parentheses make the braces an object literal rather than a block, so eval
			// returns an event with x and y; touches always go to the first open window.
			ui(activity).getOpenWindows().get(0).fireEvent(parts[0], eval(activity, "({x: " + parts[1] + ", y: " + parts[2] + "})"));
		}
	}

	static UIModule ui(TiRootActivity activity)
	{
		return (UIModule) module(activity, "UI");
	}

	private static Object module(TiRootActivity activity, String name)
	{
		// Ti is read from the app's global scope, and the module from Ti by name.
		Scriptable ti = (Scriptable) ScriptableObject.getProperty(activity.getTiContext().getScope(), "Ti");
		return ScriptableObject.getProperty(ti, name);
	}

	/** Runs JavaScript in the running app's scope, as the app's own scripts run. */
	static Object eval(TiRootActivity activity, String source)
	{
		Context cx = Context.enter();
		try {
			// -1 runs the source in Rhino's interpreter instead of generating classes.
			cx.setOptimizationLevel(-1);
			return cx.evaluateString(activity.getTiContext().getScope(), source, "test", 1, null);
		} finally {
			// Exit sits in finally so every enter is matched even when the script throws.
			Context.exit();
		}
	}
}
