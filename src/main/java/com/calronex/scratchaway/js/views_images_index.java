/*
 * Builds the images index view as Rhino function objects: one class serves every function body,
 * and the functionId given at construction picks which static body call runs. The script body (id
 * 0) runs the defining function (1), which binds the constructor (2), hangs _render (3) on its
 * prototype and stores one instance. _render then creates show (4), scratch (5) and the shake
 * listener (6) inside its own activation. Those three read and write that activation's names, such
 * as size, columns, rows, tiles and painting, as shared state, so they only work after _render has
 * filled it. Names no activation declares, such as root, Ti, Math and show_message, are looked up
 * further out along the scope chain.
 */
package com.calronex.scratchaway.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Compiled form of views/images/index.js: the index screen, a painting under a scratch surface
 * of square tiles that show the overlay, and the message window that show_message uses. A touch
 * or drag hides the tiles under the finger; a shake shows the next picture.
 */
public class views_images_index extends NativeFunction implements Script
{
    /**
     * Side in pixels of each square tile; each new view instance copies it to tile_size, which
     * _render reads as size.
     */
    private static final Double TILE_SIZE = Double.valueOf(40);
    private static final String NEW_PICTURE_MESSAGE = "Here is a new picture!";
    private views_images_index topScript;
    /**
     * Selects the body that call runs: 0 the script, 1 the defining function, 2 the constructor, 3
     * _render, 4 show, 5 scratch, 6 the shake listener; the name and parameter methods below read
     * it too.
     */
    private int functionId;

    /**
     * The script object itself, so call falls to the default case.
     */
    public views_images_index()
    {
        functionId = 0;
    }

    /**
     * A nested function: initScriptFunction makes scope its parent scope, which the bodies below
     * reach through getParentScope.
     */
    public views_images_index(Scriptable scope, Context context, int id)
    {
        functionId = id;
        initScriptFunction(context, scope);
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new views_images_index(), args);
    }

    /**
     * Runs as a script: the scope serves as both scope and this, and there are no arguments.
     */
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Rhino needs a top-level call in progress; doTopCall sets one up and calls back into this
        // method, which then passes the check.
        if (!ScriptRuntime.hasTopCall(context)) {
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        switch (functionId) {
        case 1:
            return callDefineView(this, context, scope, thisObj, args);
        case 2:
            return callConstruct(this, context, scope, thisObj, args);
        case 3:
            return callRender(this, context, scope, thisObj, args);
        case 4:
            return callShow(this, context, scope, thisObj, args);
        case 5:
            return callScratch(this, context, scope, thisObj, args);
        case 6:
            return callShake(this, context, scope, thisObj, args);
        default:
            return callScript(this, context, scope, thisObj, args);
        }
    }

    // Top-level script: runs the function that defines the index view.
    private static Object callScript(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // initScript declares the script's top-level names on the scope before the body runs.
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        views_images_index defineView = new views_images_index(scope, context, 1);
        defineView.topScript = self;
        // Calls the defining function with no arguments; its result, undefined, becomes the
        // script's result.
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(defineView, context),
                ScriptRuntime.lastStoredScriptable(context), context, scope);
    }

    // Creates the constructor, adds _render to its prototype and stores an instance in root.views.images_index.
    private static Object callDefineView(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation holds this function's one declared name, index; the finally block leaves
        // it even when a step throws, so enter and exit always pair up.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            views_images_index constructor = new views_images_index(activation, context, 2);
            constructor.topScript = self.topScript;
            // bind finds index in the activation, since getParamOrVarName declares it for id 1, so
            // the constructor stays local instead of landing on the global scope.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "index"), constructor, context, activation, "index");
            views_images_index renderFunction = new views_images_index(activation, context, 3);
            renderFunction.topScript = self.topScript;
            // _render lives on the prototype, so the instance made below, and any other new
            // index(), reaches it through inheritance.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "index"), "prototype",
                    context, activation), "_render", renderFunction, context);
            // new index() runs callConstruct, so root.views.images_index has tile_size 40; root
            // and root.views must already exist, since reading a property of undefined throws.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "root"),
                    "views", context, activation), "images_index",
                    ScriptRuntime.newObject(ScriptRuntime.name(context, activation, "index"), context, activation,
                    ScriptRuntime.emptyArgs), context);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    // Constructor: the side of a square tile of the scratch surface.
    private static Object callConstruct(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Stored per instance; _render reads it from this, so a different tile_size on the
        // instance changes the whole grid.
        ScriptRuntime.setObjectProp(thisObj, "tile_size", TILE_SIZE, context);
        // Returning thisObj makes new index() yield the initialized object.
        return thisObj;
    }

    // _render(options): a window with the painting under a grid of tiles that covers the display, and the
    // message window; then the first picture from root.controllers.images._show, the listeners for a finger
    // on the window and a shake, and the window opens.
    private static Object callRender(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation holds the names in RENDER_NAMES, with options bound to the first argument
        // and the rest undefined until assigned; show, scratch and the shake listener keep it as
        // their parent scope, so it outlives this call.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            views_images_index showFunction = new views_images_index(activation, context, 4);
            showFunction.topScript = self.topScript;
            // Defines show in the activation before any other step runs, as a function declaration
            // would, so it can be passed to _show below.
            OptRuntime.initFunction(showFunction, 1, activation, context);
            views_images_index scratchFunction = new views_images_index(activation, context, 5);
            scratchFunction.topScript = self.topScript;
            OptRuntime.initFunction(scratchFunction, 1, activation, context);
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "size"),
                    ScriptRuntime.getObjectProp(thisObj, "tile_size", context), context, activation, "size");
            Object displayCaps = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation,
                    "Ti"), "Platform", context, activation), "displayCaps", context, activation);
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "width"),
                    ScriptRuntime.getObjectProp(displayCaps, "platformWidth", context, activation), context, activation, "width");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "height"),
                    ScriptRuntime.getObjectProp(displayCaps, "platformHeight", context, activation), context, activation, "height");
            // Rounding up covers the whole display even when it is not a multiple of size: a width
            // of 320 with size 40 gives 8 columns, while 330 gives ceil(8.25) = 9, the last one
            // reaching past the edge.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "columns"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "Math"), "ceil", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "width"))
                    / ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "size"))), context, activation),
                    context, activation, "columns");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "rows"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "Math"), "ceil", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "height"))
                    / ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "size"))), context, activation),
                    context, activation, "rows");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "win"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    activation, "Ti"), "UI", context, activation), "createWindow", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    ScriptRuntime.newObjectLiteral(new Object[] { "backgroundColor" }, new Object[] { "#000" }, new int[] { 0 },
                    context, activation), context, activation), context, activation, "win");
            // The painting fills the display from the top left and is added to the window first,
            // so it sits under every tile and is the window's first child.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "painting"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    activation, "Ti"), "UI", context, activation), "createImageView", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    ScriptRuntime.newObjectLiteral(new Object[] { "left", "top", "width", "height" },
                    new Object[] { OptRuntime.zeroObj, OptRuntime.zeroObj, ScriptRuntime.name(context, activation, "width"),
                    ScriptRuntime.name(context, activation, "height") }, new int[] { 0, 0, 0, 0 }, context, activation),
                    context, activation), context, activation, "painting");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "win"), "add", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "painting"), context, activation);
            // tiles keeps the tile views in creation order, so tiles[n] is the tile at row floor(n
            // / columns), column n % columns, and the window's child n + 1.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "tiles"),
                    OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, activation), context, activation, "tiles");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "i"), OptRuntime.zeroObj, context, activation, "i");
            // One tile per cell, row by row; with 8 columns and 12 rows i runs from 0 to 95. If
            // width or height is not a number the product is NaN, the comparison fails and no tile
            // is made.
            while (ScriptRuntime.cmp_LT(ScriptRuntime.name(context, activation, "i"),
                    OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "columns"))
                    * ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "rows")))))
            {
                double index = ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "i"));
                double columns = ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "columns"));
                double size = ScriptRuntime.toNumber(ScriptRuntime.name(context, activation, "size"));
                // Position from the index: for i = 17 with 8 columns and size 40, left is 17 % 8 *
                // 40 = 40 and top is floor(17 / 8) * 40 = 80. Tiles start hidden until show makes
                // them visible.
                ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "tile"),
                        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                        activation, "Ti"), "UI", context, activation), "createView", context, activation),
                        ScriptRuntime.lastStoredScriptable(context),
                        ScriptRuntime.newObjectLiteral(new Object[] { "left", "top", "width", "height", "visible" },
                        new Object[] { OptRuntime.wrapDouble(index % columns * size),
                        OptRuntime.wrapDouble(Math.floor(index / columns) * size), OptRuntime.wrapDouble(size),
                        OptRuntime.wrapDouble(size), Boolean.FALSE }, new int[] { 0, 0, 0, 0, 0 }, context, activation),
                        context, activation), context, activation, "tile");
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "win"), "add", context, activation),
                        ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "tile"), context, activation);
                OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "tiles"), "push", context, activation),
                        ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "tile"), context, activation);
                // Increments the activation's i before the next comparison.
                ScriptRuntime.nameIncrDecr(activation, "i", context, 2);
            }
            // messageWin, messageView and messageLabel are not among the activation's names, so
            // bind finds nothing and setName stores them on the top-level scope, where
            // show_message and scripts evaluated in the global scope find them.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "messageWin"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    activation, "Ti"), "UI", context, activation), "createWindow", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    ScriptRuntime.newObjectLiteral(new Object[] { "width", "height" },
                    new Object[] { OptRuntime.wrapDouble(240), OptRuntime.wrapDouble(60) }, new int[] { 0, 0 }, context, activation),
                    context, activation), context, activation, "messageWin");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "messageView"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    activation, "Ti"), "UI", context, activation), "createView", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    ScriptRuntime.newObjectLiteral(new Object[] { "backgroundColor", "opacity", "borderRadius" },
                    new Object[] { "#000", OptRuntime.wrapDouble(0.7), OptRuntime.wrapDouble(10) }, new int[] { 0, 0, 0 },
                    context, activation), context, activation), context, activation, "messageView");
            ScriptRuntime.setName(ScriptRuntime.bind(context, activation, "messageLabel"),
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    activation, "Ti"), "UI", context, activation), "createLabel", context, activation),
                    ScriptRuntime.lastStoredScriptable(context),
                    ScriptRuntime.newObjectLiteral(new Object[] { "color", "textAlign" }, new Object[] { "#fff", "center" },
                    new int[] { 0, 0 }, context, activation), context, activation), context, activation, "messageLabel");
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "messageView"), "add", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "messageLabel"), context, activation);
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "messageWin"), "add", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "messageView"), context, activation);
            // Asks the images controller for the first picture, passing the original options and
            // show as the callback that puts it on screen; this runs before the listeners are
            // added and before the window opens.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    activation, "root"), "controllers", context, activation), "images", context, activation), "_show", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, activation, "options"),
                    ScriptRuntime.name(context, activation, "show"), context, activation);
            // A touch and a drag both go to scratch, so a tap clears one tile and a drag clears
            // each tile it passes over.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "win"), "addEventListener", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), "touchstart", ScriptRuntime.name(context, activation, "scratch"), context, activation);
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(context, activation, "win"), "addEventListener", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), "touchmove", ScriptRuntime.name(context, activation, "scratch"), context, activation);
            // The shake listener keeps this activation as its parent scope, so every shake reuses
            // the same options, show and tiles.
            views_images_index shakeFunction = new views_images_index(activation, context, 6);
            shakeFunction.topScript = self.topScript;
            // Registered on Ti.Gesture rather than on win, so shakes reach it without any touch on
            // the window.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "Ti"),
                    "Gesture", context, activation), "addEventListener", context, activation),
                    ScriptRuntime.lastStoredScriptable(context), "shake", shakeFunction, context, activation);
            OptRuntime.callProp0(ScriptRuntime.name(context, activation, "win"), "open", context, activation);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    // show(): the callback of _show, whose this holds the next image and overlay: the painting shows the image,
    // every tile the overlay, and every tile is shown again.
    private static Object callShow(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The parent scope is _render's activation, where painting and tiles live.
        Scriptable parentScope = self.getParentScope();
        // this is the object the controller's _show calls show with; its image goes on the
        // painting.
        ScriptRuntime.setObjectProp(ScriptRuntime.name(context, parentScope, "painting"), "image",
                ScriptRuntime.getObjectProp(thisObj, "image", context), context);
        Object tiles = ScriptRuntime.name(context, parentScope, "tiles");
        // Giving every tile the new overlay and making it visible restores the full scratch
        // surface, undoing every earlier scratch; the index is a boxed Double because the length
        // comparison and element lookup take JavaScript values.
        for (Double i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(tiles, "length", context, parentScope));
                i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0))
        {
            Object tile = ScriptRuntime.getObjectElem(tiles, i, context, parentScope);
            ScriptRuntime.setObjectProp(tile, "backgroundImage", ScriptRuntime.getObjectProp(thisObj, "overlay", context), context);
            ScriptRuntime.setObjectProp(tile, "visible", Boolean.TRUE, context);
        }
        return Undefined.instance;
    }

    // scratch(e): the finger at e.x, e.y hides the tile under it, so the painting shows there; outside the grid, nothing.
    private static Object callScratch(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // Padding keeps args[0] in range when no argument is passed; e must still be an object,
        // since reading x of undefined throws.
        Object e = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        double size = ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "size"));
        double columns = ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "columns"));
        // floor rather than truncation keeps small negative coordinates outside: x = -5 gives
        // floor(-0.125) = -1, which the check below rejects, where truncation would give column 0.
        double column = Math.floor(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(e, "x", context, parentScope)) / size);
        double row = Math.floor(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(e, "y", context, parentScope)) / size);
        // Cells beyond the grid are skipped: with 8 columns and 12 rows, x = 330 gives column 8
        // and y = 480 gives row 12, both out of range. A NaN coordinate fails every comparison, so
        // it changes nothing.
        if (column >= 0 && column < columns && row >= 0 && row < ScriptRuntime.toNumber(ScriptRuntime.name(context, parentScope, "rows")))
        {
            // Row-major index matching _render's layout: x 45, y 85 with size 40 gives column 1,
            // row 2, so tile 2 * 8 + 1 = 17. Hiding a tile that is already hidden changes nothing.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectElem(ScriptRuntime.name(context, parentScope, "tiles"),
                    OptRuntime.wrapDouble(row * columns + column), context, parentScope), "visible", Boolean.FALSE, context);
        }
        return Undefined.instance;
    }

    // The shake listener: the next picture from root.controllers.images._show, and a message that says so.
    private static Object callShake(views_images_index self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // The same call _render makes, so a shake runs show with the next image and overlay and
        // covers the painting again.
        OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                parentScope, "root"), "controllers", context, parentScope), "images", context, parentScope), "_show", context, parentScope),
                ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.name(context, parentScope, "options"),
                ScriptRuntime.name(context, parentScope, "show"), context, parentScope);
        // show_message is looked up from _render's activation outward, so an enclosing scope must
        // define it; it gets the fixed text as its one argument.
        OptRuntime.callName(new Object[] { NEW_PICTURE_MESSAGE }, "show_message", context, parentScope);
        return Undefined.instance;
    }

    /**
     * 0 is Rhino's default language version.
     */
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * The script, the defining function and the shake listener fall to the empty name, as
     * anonymous functions.
     */
    public String getFunctionName()
    {
        switch (functionId) {
        case 2:
            return "index";
        case 3:
            return "_render";
        case 4:
            return "show";
        case 5:
            return "scratch";
        default:
            return "";
        }
    }

    /**
     * Only _render and scratch take a parameter, options and e; the others report none.
     */
    public int getParamCount()
    {
        return functionId == 3 || functionId == 5 ? 1 : 0;
    }

    /**
     * Counts of declared names: index for the defining function, RENDER_NAMES for _render, i for
     * show and e for scratch; createFunctionActivation uses these with getParamOrVarName to lay
     * out an activation.
     */
    public int getParamAndVarCount()
    {
        switch (functionId) {
        case 1:
            return 1;
        case 3:
            return RENDER_NAMES.length;
        case 4:
        case 5:
            return 1;
        default:
            return 0;
        }
    }

    /**
     * options comes first because getParamCount reports one parameter for _render, so only the
     * first name is bound to an argument and the rest are locals.
     */
    private static final String[] RENDER_NAMES = { "options", "size", "width", "height", "columns", "rows", "win",
            "painting", "tiles", "i", "tile", "show", "scratch" };

    /**
     * index must be below getParamAndVarCount for the same functionId; for _render a larger one
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getParamOrVarName(int index)
    {
        switch (functionId) {
        case 1:
            return "index";
        case 3:
            return RENDER_NAMES[index];
        case 4:
            return "i";
        case 5:
            return "e";
        default:
            return null;
        }
    }
}
