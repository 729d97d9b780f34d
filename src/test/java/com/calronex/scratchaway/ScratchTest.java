/*
 * Drives the launched app's first open window, whose children are the painting followed by the
 * tiles, and checks scratching, shaking and the message window. Touches, shakes and waits go
 * through Start.fire, and results are read back from the view proxies or by evaluating JavaScript
 * in the app's scope.
 */
package com.calronex.scratchaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;

import ti.modules.titanium.ui.ViewProxy;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest
{
	private TiRootActivity activity;
	private ViewProxy window;

	@Before
	public void launch() throws Exception
	{
		activity = Start.launch();
		window = Start.ui(activity).getOpenWindows().get(0);
	}

	private static String text(Scriptable object, String name)
	{
		// Reads a proxy property as JavaScript would print it, so image paths compare as plain
		// text.
		return Context.toString(ScriptableObject.getProperty(object, name));
	}

	// the indexes of the hidden tiles, 8 columns of 40-pixel tiles a row
	private List<Integer> hidden()
	{
		List<Integer> hidden = new ArrayList<>();
		// Child 0 is the painting, so list position n is tile n; a visible property that is
		// missing or anything but true counts as hidden.
		List<ViewProxy> tiles = window.getChildren().subList(1, window.getChildren().size());
		for (int i = 0; i < tiles.size(); i++) {
			if (!Boolean.TRUE.equals(tiles.get(i).get("visible", tiles.get(i)))) {
				hidden.add(i);
			}
		}
		return hidden;
	}

	@Test
	public void aTouchOrDragHidesTheTilesUnderTheFingerAndATouchOutsideNothing()
	{
		// All three miss the grid of 8 columns and 12 rows of 40 pixels: x -5 gives column -1, x
		// 330 gives column 8 and y 480 gives row 12.
		Start.fire(activity, "touchstart:-5,10");
		Start.fire(activity, "touchstart:330,10");
		Start.fire(activity, "touchstart:10,480");
		assertEquals(List.of(), hidden());
		// (45, 85) is column 1, row 2, so tile 2 * 8 + 1 = 17.
		Start.fire(activity, "touchstart:45,85");
		assertEquals(List.of(17), hidden());
		// (50, 85) lands on 17 again, (90, 90) on 18 and (130, 130) on 3 * 8 + 3 = 27.
		Start.fire(activity, "touchmove:50,85");
		Start.fire(activity, "touchmove:90,90");
		Start.fire(activity, "touchmove:130,130");
		assertEquals(List.of(17, 18, 27), hidden());
	}

	@Test
	public void aShakeShowsTheNextPaintingUnderAFreshOverlayAndSaysSo()
	{
		// Hides tile 0 first, so the empty list after the shake shows that the shake restored it.
		Start.fire(activity, "touchstart:5,5");
		ViewProxy painting = window.getChildren().get(0);
		String first = text(painting, "image");
		// The start showed paintings[0], so the shake's picture is paintings[1] under overlays[1].
		String next = Start.eval(activity, "root.models.image.paintings[1]").toString();
		String overlay = Start.eval(activity, "root.models.overlay.overlays[1]").toString();
		Start.fire(activity, "shake");
		assertNotEquals(first, next);
		assertEquals(next, text(painting, "image"));
		for (ViewProxy tile : window.getChildren().subList(1, window.getChildren().size())) {
			assertEquals(overlay, text(tile, "backgroundImage"));
		}
		assertEquals(List.of(), hidden());
		assertTrue(Start.ui(activity).getOpenWindows().contains(Start.eval(activity, "messageWin")));
		assertEquals("Here is a new picture!", Start.eval(activity, "messageLabel.text"));
	}

	@Test
	public void theMessageShowsItsTextAndFadesOutAfterThreeSeconds()
	{
		ViewProxy message = (ViewProxy) Start.eval(activity, "show_message('Well done!'); messageWin");
		assertEquals(Start.eval(activity, "messageLabel"), message.getChildren().get(0).getChildren().get(0));
		assertEquals("Well done!", Start.eval(activity, "messageLabel.text"));
		// One millisecond short of three seconds the window is still open with no close options;
		// the next millisecond closes it with a fade to opacity 0 over 500 ms.
		Start.fire(activity, "wait:2999");
		assertTrue(Start.ui(activity).getOpenWindows().contains(message));
		assertEquals(null, message.getCloseOptions());
		Start.fire(activity, "wait:1");
		assertFalse(Start.ui(activity).getOpenWindows().contains(message));
		Scriptable fade = (Scriptable) message.getCloseOptions();
		assertEquals("0,500", text(fade, "opacity") + "," + text(fade, "duration"));
	}
}
