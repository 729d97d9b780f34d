/*
 * Robolectric tests that launch the app's root activity and check the state its scripts leave in
 * the runtime: one open window holding a painting image view under 96 overlay tiles, the lines
 * logged under TiAPI, the Ti.App values and window flags taken from the app info, the options the
 * images controller renders its index with, and the module list after a recreate. Each test
 * launches its own activity and reads results through Start's helpers, ViewProxy getters and
 * reflection.
 */
package com.calronex.scratchaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ti.modules.titanium.ui.ViewProxy;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void startOpensTheIndexWithAShippedPaintingUnderTheOverlay() throws Exception
	{
		TiRootActivity activity = Start.launch();
		List<ViewProxy> windows = Start.ui(activity).getOpenWindows();
		assertEquals(1, windows.size());
		List<ViewProxy> views = windows.get(0).getChildren();
		// The first child must be the painting, and every child after it counts as a tile, so any
		// other view added to the window breaks the count below.
		assertEquals("ImageView", views.get(0).getType());
		String painting = String.valueOf(views.get(0).get("image", views.get(0)));
		// A matching value is a relative path such as ../../images/paintings/animals/one.png; the
		// value itself is the failure message.
		assertTrue(painting, painting.matches("\\.\\./\\.\\./images/paintings/(animals|landscapes)/(one|two)\\.png"));
		// 320 x 470 pixels under 40-pixel tiles: 8 columns, 12 rows, all showing one shipped overlay
		List<ViewProxy> tiles = views.subList(1, views.size());
		// 470 / 40 is 11.75, so the partly covered last row counts as a whole one: 8 × 12 = 96.
		assertEquals(96, tiles.size());
		for (ViewProxy tile : tiles) {
			assertEquals(Boolean.TRUE, tile.get("visible", tile));
			assertTrue(String.valueOf(tile.get("backgroundImage", tile)).matches("\\.\\./\\.\\./images/overlays/(gold|silver)\\.png"));
		}
		// ShadowLog keeps what Log.i wrote under TiAPI; the opening message must come first, while
		// the categories line may come anywhere after it.
		List<String> log = ShadowLog.getLogsForTag("TiAPI").stream().map(item -> item.msg).collect(Collectors.toList());
		assertEquals("Application opened", log.get(0));
		assertTrue(log.toString(), log.contains("categories: animals,landscapes"));
	}

	@Test
	public void theAppInfoReachesTheRuntime() throws Exception
	{
		TiRootActivity activity = Start.launch();
		// The trailing bar means guid joins as an empty field, which join writes alike for null,
		// undefined and an empty string.
		assertEquals("com.example.scratchaway|Scratch Away for kids|0.1|Jordan Sample|http://www.jordansample.example/|2011 by jordansample|",
			Start.eval(activity, "[Ti.App.id, Ti.App.name, Ti.App.version, Ti.App.publisher, Ti.App.url, Ti.App.copyright, Ti.App.guid].join('|')"));
		assertTrue(String.valueOf(Start.eval(activity, "Ti.App.description")).startsWith("Scratch Away for kids is a fun surface scratching app"));
		assertEquals("production", activity.getSharedPreferences("titanium", Context.MODE_PRIVATE).getString("ti.deploytype", null));
		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		// Masking with FLAG_FULLSCREEN tests that one bit, whatever other window flags are set.
		assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void indexRendersTheImagesIndexWithTheCategories() throws Exception
	{
		TiRootActivity activity = Start.launch();
		// Replacing the index view with a recorder catches the options _index renders with; images
		// must be null, since String(undefined) would give "undefined".
		assertEquals("true|null|animals,landscapes", Start.eval(activity,
			"var seen; root.views.images_index = {_render: function(options) { seen = options; }};"
			+ " root.controllers.images._index(); [seen.raw, String(seen.images), seen.categories].join('|')"));
	}

	@Test
	public void aRecreatedActivityLeavesNoModulesOfTheOldOneBooted() throws Exception
	{
		// recreate destroys the set-up activity before starting a new one, so the first one's
		// onDestroy runs before the second boots its modules.
		Robolectric.buildActivity(ScratchAwayForKidsActivity.class).setup().recreate();
		Field modules = TiApplication.class.getDeclaredField("modules");
		modules.setAccessible(true);
		// The private list is read by reflection; modules kept from the first activity would make
		// it larger than one activity's 11.
		assertEquals(11, ((List<?>) modules.get(RuntimeEnvironment.getApplication())).size());
	}
}
