/*
 * Checks three global helpers in the running app: goto_action calls the named controller's action,
 * render reaches a view's _render only when options.raw is true, and shuffle reorders an array in
 * place.
 */
package com.calronex.scratchaway;

import static org.junit.Assert.assertEquals;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest
{
	@Test
	public void helpersGoToTheNamedActionRenderOnlyRawAndShuffleEveryElement() throws Exception
	{
		TiRootActivity activity = Start.launch();
		assertEquals("a#b,c#d", Start.eval(activity, "var calls = [];"
			+ " root.controllers.a = {_b: function() { calls.push('a#b'); }, _d: function() { calls.push('a#d'); }};"
			+ " root.controllers.c = {_b: function() { calls.push('c#b'); }, _d: function() { calls.push('c#d'); }};"
			+ " goto_action('a', 'b'); goto_action('c', 'd'); calls.join()"));
		assertEquals("2", Start.eval(activity, "var rendered = [];"
			+ " root.views.x_y = {_render: function(options) { rendered.push(options.n); }};"
			+ " render('x', 'y', {raw: false, n: 1}); render('x', 'y', {n: 3}); render('x', 'y', {raw: true, n: 2}); rendered.join()"));
		// === proves shuffle returns the same array, and the sorted result still holds both 2s, so
		// nothing is lost or duplicated.
		assertEquals("true,1,2,2,3,4,5", Start.eval(activity,
			"var list = [5, 2, 4, 1, 3, 2]; [list.shuffle() === list].concat(list.sort()).join()"));
	}
}
