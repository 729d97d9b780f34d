/*
 * Defines a JavaScript overlay model for a Titanium app as a Rhino NativeFunction whose functionId
 * chooses which function body runs, so one class serves as the top-level script and as each nested
 * function. exec and call send id 0 to callScript, which builds and calls the defining function
 * (id 1). That function creates the constructor (id 2), puts _all (id 3) and _random (id 4) on its
 * prototype, and stores a new instance at root.models.overlay. The instance keeps its state in
 * JavaScript properties that the constructor, _all and _random read and write: directories, the
 * overlays list and last_overlay_index. The static compiled .png pattern is shared by every
 * instance, and only id 3 wraps it for use.
 */
package com.calronex.scratchaway.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.RegExpProxy;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * Rhino calls the metadata overrides below with the same functionId, so each id has a matching
 * case in call and in every switch.
 */
public class models_overlay extends NativeFunction implements Script
{

    /**
     * Used by main for the top-level script (id 0); it does not call initScriptFunction, unlike
     * the scoped constructor.
     */
    public models_overlay()
    {
        functionId = 0;
    }

    /**
     * Nested functions are built with this constructor; ids 0 and 1 fall into the default branch
     * and only run initScriptFunction.
     */
    public models_overlay(Scriptable scope, Context context, int id)
    {
        functionId = id;
        switch(functionId)
        {
        default:
            initDefault(context, scope);
            break;

        case 2:
            initSetup(context, scope);
            break;

        case 3:
            initAll(context, scope);
            break;

        case 4:
            initRandom(context, scope);
            break;
        }
    }

    private final void initDefault(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    private final void initSetup(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Only id 3 gets a regexps array; callAll reads regexps[0], and other ids leave the field
     * null.
     */
    private final void initAll(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
        Object patterns[] = new Object[1];
        RegExpProxy regexproxy = ScriptRuntime.checkRegExpProxy(context);
        // Must run before wrapRegExp, because pngPattern stays null until the first compile.
        _reInit(regexproxy, context);
        patterns[0] = regexproxy.wrapRegExp(context, scope, pngPattern);
        regexps = patterns;
    }

    private final void initRandom(Context context, Scriptable scope)
    {
        initScriptFunction(context, scope);
    }

    /**
     * Synchronized and guarded by the flag, so the pattern is compiled once per class load, even
     * with concurrent callers; later calls reuse it whatever context they pass.
     */
    private static synchronized void _reInit(RegExpProxy regexproxy, Context context)
    {
        if(!regexpsInitialized)
        {
            // Matches names ending in ".png": "star.png" matches, while "star.png.bak" and
            // "star.PNG" do not, since no flags are given.
            pngPattern = regexproxy.compileRegExp(context, "\\.png$", "");
            regexpsInitialized = true;
        }
    }

    public static void main(String args[])
    {
        TiScriptRunner.main(new models_overlay(), args);
    }

    /**
     * Runs the function with scope as both scope and this, and with null args.
     */
    public final Object exec(Context context, Scriptable scope)
    {
        return call(context, scope, scope, null);
    }

    public final Object call(Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Object result;
        // Without an active top call, doTopCall sets one up and calls back into this method, which
        // then takes the switch below.
        if(ScriptRuntime.hasTopCall(context))
        {
            Object obj;
            switch(functionId)
            {
            // Covers id 0 and any id outside 1 to 4.
            default:
                obj = callScript(this, context, scope, thisObj, args);
                break;

            case 1:
                obj = callDefineModels(this, context, scope, thisObj, args);
                break;

            case 2:
                obj = callSetup(this, context, scope, thisObj, args);
                break;

            case 3:
                obj = callAll(this, context, scope, thisObj, args);
                break;

            case 4:
                obj = callRandom(this, context, scope, thisObj, args);
                break;
            }
            result = obj;
        } else
        {
            result = ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        return result;
    }

    // Top-level script: runs the function that defines the overlay model.
    private static Object callScript(models_overlay self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // Declares the script's top-level names on thisObj before the defining function runs.
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        models_overlay defineModels = new models_overlay(scope, context, 1);
        defineModels.topScript = self;
        // The defining function is called with no arguments and with the object stored by
        // getValueFunctionAndThis as this.
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(defineModels, context),
                ScriptRuntime.lastStoredScriptable(context), context, scope);
    }

    // Creates the constructor, adds _all and _random to its prototype and stores an instance in root.models.overlay.
    private static Object callDefineModels(models_overlay self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        // The activation holds the defining function's locals; the finally block pops it again so
        // the context's activation stack stays balanced when a step throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activation);
        try
        {
            Object emptyArgs[] = ScriptRuntime.emptyArgs;
            Scriptable boundScope = ScriptRuntime.bind(context, activation, "");
            // The constructor gets the activation as parent scope, so globals such as Titanium
            // resolve through that chain when callSetup runs.
            models_overlay constructor = new models_overlay(activation, context, 2);
            constructor.topScript = self.topScript;
            ScriptRuntime.setName(boundScope, constructor, context, activation, "");
            // Adding _all and _random to the prototype lets every object built by this constructor
            // share the same two function instances.
            Object prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, ""), "prototype",
                    context, activation);
            models_overlay allFunction = new models_overlay(activation, context, 3);
            allFunction.topScript = self.topScript;
            ScriptRuntime.setObjectProp(prototype, "_all", allFunction, context);
            Object randomPrototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, ""), "prototype",
                    context, activation);
            models_overlay randomFunction = new models_overlay(activation, context, 4);
            randomFunction.topScript = self.topScript;
            ScriptRuntime.setObjectProp(randomPrototype, "_random", randomFunction, context);
            // newObject runs callSetup on the new object, so the stored instance already has its
            // directories and counters; if root or root.models is missing, ScriptRuntime raises a
            // JavaScript error here.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "root"),
                    "models", context, activation), "overlay",
                    ScriptRuntime.newObject(ScriptRuntime.name(context, activation, ""), context, activation,
                    emptyArgs), context);
            return Undefined.instance;
        }
        finally
        {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    // Constructor: sets up the image directories and resets the overlay list.
    private static Object callSetup(models_overlay self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // Every later path reads separator back from thisObj, so this assignment must come first.
        ScriptRuntime.setObjectProp(thisObj, "separator",
                ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope,
                "Titanium"), "Filesystem", context, parentScope), "separator", context, parentScope), context);
        // With resourcesDirectory "R" and separator "/", this gives "R/images/".
        ScriptRuntime.setObjectProp(thisObj, "root_directory",
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                parentScope, "Titanium"), "Filesystem", context, parentScope), "resourcesDirectory", context,
                parentScope), ScriptRuntime.getObjectProp(thisObj, "separator", context), context), "images"),
                ScriptRuntime.getObjectProp(thisObj, "separator", context), context), context);
        // With "/" the additions trace as "../", "../..", "../../", "../../images", then
        // "../../images/".
        ScriptRuntime.setObjectProp(thisObj, "relative_directory",
                ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("..",
                ScriptRuntime.getObjectProp(thisObj, "separator", context)), ".."),
                ScriptRuntime.getObjectProp(thisObj, "separator", context), context), "images"),
                ScriptRuntime.getObjectProp(thisObj, "separator", context), context), context);
        // Gives "R/images/overlays" with no trailing separator; _all lists this directory on disk.
        ScriptRuntime.setObjectProp(thisObj, "overlays_directory",
                ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj, "root_directory", context),
                "overlays"), context);
        // Gives "../../images/overlays"; _all builds the returned paths from this one rather than
        // the absolute one.
        ScriptRuntime.setObjectProp(thisObj, "relative_overlays_directory",
                ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj, "relative_directory", context),
                "overlays"), context);
        // null marks the list as not loaded, so the first _all call fills it.
        ScriptRuntime.setObjectProp(thisObj, "overlays", null, context);
        ScriptRuntime.setObjectProp(thisObj, "last_overlay_index", OptRuntime.zeroObj, context);
        // The constructor returns the object it set up.
        return thisObj;
    }

    // _all(force): lists the .png overlays once, shuffles them when force is set.
    private static Object callAll(models_overlay self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // padArguments fills a missing argument with undefined, so calling _all() treats force as
        // false.
        Object force = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        Object overlays = ScriptRuntime.getObjectProp(thisObj, "overlays", context);
        // Only null or undefined cause a listing; an empty array counts as loaded, so the
        // directory is read at most once per instance unless overlays is reset.
        if(overlays == null || overlays == Undefined.instance)
        {
            // Calls Titanium.Filesystem.getFile(overlays_directory).getDirectoryListing();
            // lastStoredScriptable supplies the this object captured by the preceding
            // getPropFunctionAndThis.
            Object imageFiles = OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                    parentScope, "Titanium"), "Filesystem", context, parentScope), "getFile", context, parentScope),
                    ScriptRuntime.lastStoredScriptable(context),
                    ScriptRuntime.getObjectProp(thisObj, "overlays_directory", context), context, parentScope),
                    "getDirectoryListing", context, parentScope);
            // The list starts as a new empty array before matching entries are pushed.
            ScriptRuntime.setObjectProp(thisObj, "overlays",
                    OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, context, parentScope),
                    context);
            // The index is a boxed Double, and the listing's length is read again before each
            // pass.
            for(Double index = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(index,
                    ScriptRuntime.getObjectProp(imageFiles, "length", context, parentScope)); index = OptRuntime.wrapDouble(ScriptRuntime.toNumber(index)
                    + 1.0))
            {
                // String match returns null when nothing matches, so only names like "a.png" are
                // kept and "a.jpg" is skipped.
                if(ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(imageFiles,
                        index, context, parentScope), "match", context, parentScope),
                        ScriptRuntime.lastStoredScriptable(context), self.regexps[0], context, parentScope)))
                {
                    // Pushes "../../images/overlays" + "/" + "a.png", giving
                    // "../../images/overlays/a.png".
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(thisObj,
                            "overlays", context), "push", context, parentScope),
                            ScriptRuntime.lastStoredScriptable(context),
                            ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj,
                            "relative_overlays_directory", context),
                            ScriptRuntime.getObjectProp(thisObj, "separator", context), context),
                            ScriptRuntime.getObjectElem(imageFiles, index, context, parentScope), context), context,
                            parentScope);
                }
            }
        }
        // Whatever the array's shuffle method returns replaces the list, whether or not the list
        // was just loaded.
        if(ScriptRuntime.toBoolean(force))
        {
            ScriptRuntime.setObjectProp(thisObj, "overlays",
                    OptRuntime.callProp0(ScriptRuntime.getObjectProp(thisObj, "overlays", context), "shuffle",
                    context, parentScope), context);
        }
        // Logs the list through Ti.API.info as "overlays: " plus the array's string form.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context,
                parentScope, "Ti"), "API", context, parentScope), "info", context, parentScope),
                ScriptRuntime.lastStoredScriptable(context),
                ScriptRuntime.add("overlays: ", ScriptRuntime.getObjectProp(thisObj, "overlays", context)), context,
                parentScope);
        // Returns the same array held in thisObj.overlays, not a copy made here.
        return ScriptRuntime.getObjectProp(thisObj, "overlays", context);
    }

    // _random(): returns the next overlay, reshuffling and starting over at the end of the list.
    private static Object callRandom(models_overlay self, Context context, Scriptable scope, Scriptable thisObj, Object args[])
    {
        Scriptable parentScope = self.getParentScope();
        // Calls _all() without force, so no shuffle happens; the first call loads the list, and an
        // index past the end yields undefined.
        Object overlay = ScriptRuntime.getObjectElem(OptRuntime.callProp0(thisObj, "_all", context, parentScope),
                ScriptRuntime.getObjectProp(thisObj, "last_overlay_index", context), context, parentScope);
        // Postfix increment of the stored index; the value it returns is not used.
        ScriptRuntime.propIncrDecr(thisObj, "last_overlay_index", context, 2);
        Object lastIndex = ScriptRuntime.getObjectProp(thisObj, "last_overlay_index", context);
        // For a list of 3, returning element 2 raises the index to 3, and 3 <= 3 reshuffles. An
        // empty list has length 0 <= 1, so every call reshuffles and returns undefined.
        if(ScriptRuntime.cmp_LE(ScriptRuntime.getObjectProp(OptRuntime.callProp0(thisObj, "_all", context,
                parentScope), "length", context, parentScope), lastIndex))
        {
            // _all(true) shuffles the loaded list in place of the old one before the index
            // restarts at 0.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "_all", context, parentScope),
                    ScriptRuntime.lastStoredScriptable(context), Boolean.TRUE, context, parentScope);
            ScriptRuntime.setObjectProp(thisObj, "last_overlay_index", OptRuntime.zeroObj,
                    context);
        }
        return overlay;
    }

    /**
     * Only _all (id 3) declares a parameter, its force flag.
     */
    public int getParamCount()
    {
        int i;
        switch(functionId)
        {
        default:
            i = 0;
            break;

        case 0:
        case 1:
        case 2:
        case 4:
            i = 0;
            break;

        case 3:
            i = 1;
            break;
        }
        return i;
    }

    /**
     * Rhino sizes the activation for each function from these counts of parameters and locals.
     */
    public int getParamAndVarCount()
    {
        int i;
        switch(functionId)
        {
        default:
            i = 0;
            break;

        case 1:
            i = 1;
            break;

        case 2:
            i = 1;
            break;

        case 3:
            i = 5;
            break;

        case 4:
            i = 2;
            break;
        }
        return i;
    }

    /**
     * Rhino reads slot names by index for the activation; only _all at slot 4 and _random at slot
     * 1 have non-empty names.
     */
    public String getParamOrVarName(int i)
    {
        String s;
        switch(functionId)
        {
        default:
            s = null;
            break;

        case 1:
            s = "";
            break;

        case 2:
            s = "";
            break;

        case 3:
            switch(i)
            {
            default:
                s = "";
                break;

            case 1:
                s = "";
                break;

            case 2:
                s = "";
                break;

            case 3:
                s = "";
                break;

            case 4:
                s = "_all";
                break;
            }
            break;

        case 4:
            switch(i)
            {
            default:
                s = "";
                break;

            case 1:
                s = "_random";
                break;
            }
            break;
        }
        return s;
    }

    /**
     * Each case returns false, so no parameter or local is treated as const.
     */
    public boolean getParamOrVarConst(int i)
    {
        switch(functionId)
        {
        case 3:
            switch(i)
            {
            default:
                return false;
            }

        case 4:
            switch(i)
            {
            default:
                return false;
            }

        default:
            break;
        }
        return false;
    }

    /**
     * Zero is Rhino's default language version.
     */
    public int getLanguageVersion()
    {
        return 0;
    }

    /**
     * Only _all and _random report non-empty names, which Rhino uses when printing or tracing the
     * function.
     */
    public String getFunctionName()
    {
        String s;
        switch(functionId)
        {
        default:
            s = "";
            break;

        case 1:
            s = "";
            break;

        case 2:
            s = "";
            break;

        case 3:
            s = "_all";
            break;

        case 4:
            s = "_random";
            break;
        }
        return s;
    }

    public String getEncodedSource()
    {
        String s;
        switch(functionId)
        {
        default:
            s = "".substring(0, 1123);
            break;

        case 1:
            s = "".substring(2, 1117);
            break;

        case 2:
            s = "".substring(18, 435);
            break;

        case 3:
            s = "".substring(461, 872);
            break;

        case 4:
            s = "".substring(901, 1079);
            break;
        }
        return s;
    }

    /**
     * Compiled once by _reInit and shared by all instances; each id 3 instance wraps it for its
     * own scope.
     */
    private static Object pngPattern;
    private static boolean regexpsInitialized = false;
    /**
     * Passed from the top-level script to every nested function it creates, directly or through
     * the defining function.
     */
    private models_overlay topScript;
    /**
     * Wrapped regular expressions for this function; set only for id 3, where index 0 is the .png
     * pattern.
     */
    private Object regexps[];
    /**
     * 0 is the top-level script, 1 the defining function, 2 the constructor, 3 _all and 4 _random.
     */
    private int functionId;

}
