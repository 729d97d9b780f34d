/*
 * Checks the image, overlay and category models and the images controller in the launched app.
 * Most tests build a fresh model from a model's constructor, point its directories at a temporary
 * folder of empty files, and compare the paths it lists or picks, joined with commas. Tests that
 * build no model read the app's own models, which the start has already used.
 */
package com.calronex.scratchaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.appcelerator.titanium.TiRootActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private TiRootActivity activity;

	@Before
	public void launch() throws Exception
	{
		activity = Start.launch();
	}

	/**
	 * Results come back as JavaScript values; String.valueOf turns joined strings and booleans
	 * into Java text for comparison.
	 */
	private String eval(String source)
	{
		return String.valueOf(Start.eval(activity, source));
	}

	/**
	 * Creates empty files under the temporary folder, making parent directories first; only the
	 * names matter to the models.
	 */
	private void files(String... paths) throws IOException
	{
		for (String path : paths) {
			File file = new File(folder.getRoot(), path);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
	}

	// a fresh image model whose paintings are the temporary folder's
	private void paintings(String... paths) throws IOException
	{
		files(paths);
		// The absolute directory is where the model lists files, and the relative one prefixes
		// every path it returns, hence paths like p/c/a.png.
		eval("var model = new root.models.image.constructor(); model.paintings_directory = '" + folder.getRoot() + "';"
			+ " model.relative_paintings_directory = 'p';");
	}

	/**
	 * Splits, sorts and rejoins, so two lists compare equal whatever their order.
	 */
	private static String sorted(String list)
	{
		String[] items = list.split(",");
		Arrays.sort(items);
		return String.join(",", items);
	}

	@Test
	public void showGivesTheViewTheNextOverlayAndPainting()
	{
		// the start showed the first painting under the first overlay
		assertEquals("true,true", eval("var paintings = root.models.image.paintings.slice(), overlays = root.models.overlay.overlays.slice(), next;"
			+ " root.controllers.images._show({}, function() { next = this; });"
			+ " [next.image == paintings[1], next.overlay == overlays[1]].join()"));
	}

	@Test
	public void imagesOfOneCategoryOrAllOfTheShippedOnes()
	{
		// The app's own model lists the shipped paintings; 'all' gives every category's, one
		// category after another.
		assertEquals("../../images/paintings/animals/one.png,../../images/paintings/animals/two.png",
			eval("root.models.image._all('animals').join()"));
		assertEquals("../../images/paintings/animals/one.png,../../images/paintings/animals/two.png,"
			+ "../../images/paintings/landscapes/one.png,../../images/paintings/landscapes/two.png",
			eval("root.models.image._all('all').join()"));
	}

	@Test
	public void imagesArePngOnlyAndLoadedAgainOnlyWhenTheCategoryChanges() throws IOException
	{
		// b.txt is dropped because only .png files count, and d/x.png belongs to another category.
		paintings("c/a.png", "c/b.txt", "c/c.png", "d/x.png");
		assertEquals("p/c/a.png,p/c/c.png", eval("model._all('c').join()"));
		files("c/e.png");
		// The new e.png is missing because the same category reuses the earlier list; only
		// switching to d and back reads the folder again.
		assertEquals("p/c/a.png,p/c/c.png", eval("model._all('c').join()"));
		assertEquals("p/d/x.png", eval("model._all('d').join()"));
		assertEquals("p/c/a.png,p/c/c.png,p/c/e.png", eval("model._all('c').join()"));
	}

	@Test
	public void forceReshufflesTheSamePaintings() throws IOException
	{
		paintings("c/a.png", "c/b.png", "c/c.png", "c/d.png", "c/e.png", "c/f.png");
		String first = eval("model._all('c').join()");
		files("c/g.png");
		String forced = first;
		// A forced reload shuffles, and six paintings have 720 orders, so one try can keep the
		// same order; up to 20 tries make a false failure unlikely. Each result holds the same six
		// paintings, without the g.png added after the first load.
		for (int tries = 0; tries < 20 && forced.equals(first); tries++) {
			forced = eval("model._all('c', true).join()");
			assertEquals(first, sorted(forced));
		}
		assertNotEquals(first, forced);
	}

	@Test
	public void randomImagesWalkTheListThenReshuffleAndStartOver() throws IOException
	{
		paintings("c/a.png", "c/b.png", "c/c.png");
		// _random hands out the list in order; by the end of the third call the list has been
		// reshuffled, and the next three calls follow that new order.
		assertEquals("p/c/a.png,p/c/b.png,p/c/c.png", eval("[model._random('c'), model._random('c'), model._random('c')].join()"));
		String reshuffled = eval("model.paintings.join()");
		assertEquals("p/c/a.png,p/c/b.png,p/c/c.png", sorted(reshuffled));
		assertEquals(reshuffled, eval("[model._random('c'), model._random('c'), model._random('c')].join()"));
	}

	@Test
	public void overlaysAreListedOnceAndWalkedThenReshuffled() throws IOException
	{
		files("o/a.png", "o/b.txt", "o/c.png");
		eval("var model = new root.models.overlay.constructor(); model.overlays_directory = '" + folder.getRoot() + "/o';"
			+ " model.relative_overlays_directory = 'o';");
		// Only .png files, listed once: d.png, added later, never appears, and the walk reshuffles
		// as the paintings do.
		assertEquals("o/a.png,o/c.png", eval("model._all().join()"));
		files("o/d.png");
		assertEquals("o/a.png,o/c.png", eval("[model._random(), model._random()].join()"));
		String reshuffled = eval("model.overlays.join()");
		assertEquals("o/a.png,o/c.png", sorted(reshuffled));
		assertEquals(reshuffled, eval("[model._random(), model._random()].join()"));
	}

	@Test
	public void categoriesAreListedOnce() throws IOException
	{
		files("animals/a.png", "birds/b.png");
		String categories = "var model = new root.models.category.constructor(); model.paintings_directory = '" + folder.getRoot() + "';";
		// Categories are the folder's subdirectories; a later cats folder is not seen because the
		// list is read once.
		assertEquals("animals,birds", eval(categories + " model._all().join()"));
		files("cats/c.png");
		assertEquals("animals,birds", eval("model._all().join()"));
	}
}
