/*
 * Builds a JavaScript image model object on the Rhino runtime, publishes it as root.models.image,
 * and hands out PNG paths under the images/paintings resource folder. One Java class stands for
 * several script functions, chosen by functionId. Running the script creates function 1, which
 * defines a constructor (2), attaches _all (3) and _random (5) to its prototype, and instantiates
 * it. Each reload in _all builds a fresh load_paintings closure (4). Calls share state through the
 * model's paintings, last_category and last_painting_index properties, so the constructor must run
 * before _all or _random, which read the path strings it sets.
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
 * Paintings model
 * Loads paintings from a specific Category.
 *
 * Returns images relative to the images directory to be used in Ti.UI.Image(s) src
 */
public class models_image extends NativeFunction implements Script {
    /**
     * Compiled /\.png$/ pattern shared by every instance; it is built once under initRegExps' lock
     * and then wrapped separately for each load_paintings instance.
     */
    private static Object pngPattern;
    /**
     * Guard so that pngPattern is compiled only on the first call to initRegExps.
     */
    private static boolean regExpReady;
    /**
     * Function whose script created this one; runScript sets it to the script object, and each
     * nested function copies it from its creator.
     */
    private models_image declaringFunction;
    /**
     * Per-instance regex objects usable from script; only id 4 (load_paintings) fills it, with
     * index 0 holding the .png matcher.
     */
    private Object[] regExps;
    /**
     * Selects which script function this instance acts as, both in call and in the metadata
     * getters: 0 or unknown runs the whole script, 1 the module body, 2 the constructor, 3 _all, 4
     * load_paintings, 5 _random.
     */
    private int functionId;

    /**
     * Implements _all(category, force) and returns the model's paintings array. It uses an
     * activation object rather than the bare parent scope because load_paintings is created inside
     * it and must see the locals self, categories and i.
     */
    private static Object all(models_image self, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activationObject = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        // Entering the activation makes it the current frame; the finally block pops it even when
        // loading throws.
        ScriptRuntime.enterActivationFunction(context, activationObject);
        try {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            // Binds the name _all to the function itself inside its own scope, as a named function
            // expression would.
            ScriptRuntime.setName(ScriptRuntime.bind(context, activationObject, "_all"), self, context, activationObject, "_all");
            // Reloads only when the category differs from the last one loaded, compared with loose
            // equality. The constructor sets last_category to 0, and a name such as "all" or
            // "nature" never equals 0, so the first such call loads.
            if (!ScriptRuntime.eq(ScriptRuntime.name(context, activationObject, "category"), ScriptRuntime.getObjectProp(thisObj, "last_category", context))) {
                // The constructor leaves paintings null, so a fresh array must exist before
                // load_paintings appends to it through self.paintings.
                ScriptRuntime.setObjectProp(thisObj, "paintings", OptRuntime.newArrayLiteral(emptyArgs, null, 0, context, activationObject), context);
                // Stores the model in the local self so the load_paintings closure can reach it
                // even though it is called with no this.
                ScriptRuntime.setName(ScriptRuntime.bind(context, activationObject, "self"), thisObj, context, activationObject, "self");
                // Each reload builds a new load_paintings closure (id 4) bound to this activation;
                // its constructor also wraps the .png regex for it.
                models_image modelsImage = new models_image(activationObject, context, 4);
                modelsImage.declaringFunction = self.declaringFunction;
                OptRuntime.initFunction(modelsImage, 3, activationObject, context);
                // The category "all" loads every category returned by root.models.category._all();
                // any other value is treated as a single folder name.
                if (!ScriptRuntime.eq(ScriptRuntime.name(context, activationObject, "category"), "all")) {
                    OptRuntime.callName(new Object[] {
                            ScriptRuntime.name(context, activationObject, "category")
                    }, "load_paintings", context, activationObject);
                } else {
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activationObject, "categories"), OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activationObject, "root"), "models", context, activationObject), "category", context, activationObject), "_all", context, activationObject), context, activationObject, "categories");
                    ScriptRuntime.setName(ScriptRuntime.bind(context, activationObject, "i"), OptRuntime.zeroObj, context, activationObject, "i");
                    // i and categories are activation variables looked up by name on each pass,
                    // and the length is re-read on every iteration.
                    while (ScriptRuntime.cmp_LT(ScriptRuntime.name(context, activationObject, "i"), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activationObject, "categories"), "length", context, activationObject))) {
                        OptRuntime.callName(new Object[] {
                                ScriptRuntime.getObjectElem(ScriptRuntime.name(context, activationObject, "categories"), ScriptRuntime.name(context, activationObject, "i"), context, activationObject)
                        }, "load_paintings", context, activationObject);
                        // Post-increment of the activation variable i.
                        ScriptRuntime.nameIncrDecr(activationObject, "i", context, 2);
                    }
                }
            }
            // Recorded even when nothing was reloaded, so a repeated category skips the directory
            // scan next time.
            ScriptRuntime.setObjectProp(thisObj, "last_category", ScriptRuntime.name(context, activationObject, "category"), context);
            // A truthy force reshuffles whether or not a reload happened, and the model keeps
            // whatever the array's shuffle method returns. _random passes true once its index
            // reaches the list length.
            if (ScriptRuntime.toBoolean(ScriptRuntime.name(context, activationObject, "force"))) {
                ScriptRuntime.setObjectProp(thisObj, "paintings", OptRuntime.callProp0(ScriptRuntime.getObjectProp(thisObj, "paintings", context), "shuffle", context, activationObject), context);
            }
            // Logs the list through Ti.API.info, with the array turned into text by string
            // concatenation.
            OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activationObject, "Ti"), "API", context, activationObject), "info", context, activationObject), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("paintings: ", ScriptRuntime.getObjectProp(thisObj, "paintings", context)), context, activationObject);
            return ScriptRuntime.getObjectProp(thisObj, "paintings", context);
        } finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Implements _random(category): returns the element at last_painting_index of _all(category),
     * then advances the index. It needs no activation object because it creates no closures, so
     * its locals are plain Java variables. A missing category arrives as undefined through
     * padArguments.
     */
    private static Object random(models_image self, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = self.getParentScope();
        Object category = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        // The element is read before the index changes, so the first call after construction
        // returns element 0.
        Object painting = ScriptRuntime.getObjectElem(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "_all", context, parentScope), ScriptRuntime.lastStoredScriptable(context), category, context, parentScope), ScriptRuntime.getObjectProp(thisObj, "last_painting_index", context), context, parentScope);
        ScriptRuntime.propIncrDecr(thisObj, "last_painting_index", context, 2);
        Object lastIndex = ScriptRuntime.getObjectProp(thisObj, "last_painting_index", context);
        // With the same category, _all returns the cached list here without rescanning. Example:
        // with 3 paintings and index 2, the painting at 2 is returned and the index becomes 3.
        // Since 3 <= 3 holds, the list is reshuffled and the index reset to 0.
        if (ScriptRuntime.cmp_LE(ScriptRuntime.getObjectProp(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "_all", context, parentScope), ScriptRuntime.lastStoredScriptable(context), category, context, parentScope), "length", context, parentScope), lastIndex)) {
            // Passing true as force makes _all shuffle the list, so the next round comes in a new
            // order.
            OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(thisObj, "_all", context, parentScope), ScriptRuntime.lastStoredScriptable(context), category, Boolean.TRUE, context, parentScope);
            ScriptRuntime.setObjectProp(thisObj, "last_painting_index", OptRuntime.zeroObj, context);
        }
        return painting;
    }

    /**
     * Module body (id 1): creates the constructor function (id 2) and binds it to a name in this
     * activation. It then attaches _all and _random to that constructor's prototype and constructs
     * the single instance. root.models must already exist in scope, since its image property is
     * assigned.
     */
    private static Object initModels(models_image self, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activationObject = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(context, activationObject);
        try {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            // The constructor's name is bound here and looked up again below to reach its
            // prototype.
            Scriptable callParent = ScriptRuntime.bind(context, activationObject, "");
            models_image modelsImage = new models_image(activationObject, context, 2);
            modelsImage.declaringFunction = self.declaringFunction;
            ScriptRuntime.setName(callParent, modelsImage, context, activationObject, "");
            Object prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activationObject, ""), "prototype", context, activationObject);
            modelsImage = new models_image(activationObject, context, 3);
            modelsImage.declaringFunction = self.declaringFunction;
            ScriptRuntime.setObjectProp(prototype, "_all", modelsImage, context);
            prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activationObject, ""), "prototype", context, activationObject);
            modelsImage = new models_image(activationObject, context, 5);
            modelsImage.declaringFunction = self.declaringFunction;
            ScriptRuntime.setObjectProp(prototype, "_random", modelsImage, context);
            // newObject with no arguments runs initPaths (id 2) with the new object as this, and
            // the result is stored as root.models.image.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activationObject, "root"), "models", context, activationObject), "image", ScriptRuntime.newObject(ScriptRuntime.name(context, activationObject, ""), context, activationObject, emptyArgs), context);
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }

    /**
     * Constructor body (id 2): computes path strings on the new object and resets the caching
     * state that _all and _random read. Example with separator "/": root_directory is
     * resourcesDirectory + "/images/", relative_directory is "../../images/", and
     * relative_paintings_directory is "../../images/paintings".
     */
    private static Object initPaths(models_image self, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = self.getParentScope();
        ScriptRuntime.setObjectProp(thisObj, "separator", ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "separator", context, parentScope), context);
        ScriptRuntime.setObjectProp(thisObj, "root_directory", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "resourcesDirectory", context, parentScope), ScriptRuntime.getObjectProp(thisObj, "separator", context), context), "images"), ScriptRuntime.getObjectProp(thisObj, "separator", context), context), context);
        ScriptRuntime.setObjectProp(thisObj, "relative_directory", ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("..", ScriptRuntime.getObjectProp(thisObj, "separator", context)), ".."), ScriptRuntime.getObjectProp(thisObj, "separator", context), context), "images"), ScriptRuntime.getObjectProp(thisObj, "separator", context), context), context);
        ScriptRuntime.setObjectProp(thisObj, "paintings_directory", ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj, "root_directory", context), "paintings"), context);
        ScriptRuntime.setObjectProp(thisObj, "relative_paintings_directory", ScriptRuntime.add(ScriptRuntime.getObjectProp(thisObj, "relative_directory", context), "paintings"), context);
        ScriptRuntime.setObjectProp(thisObj, "paintings", null, context);
        // last_category 0 and paintings null mark that nothing is loaded yet, so the next _all
        // call with a category name loads.
        ScriptRuntime.setObjectProp(thisObj, "last_category", OptRuntime.zeroObj, context);
        ScriptRuntime.setObjectProp(thisObj, "last_painting_index", OptRuntime.zeroObj, context);
        // Returning thisObj makes newObject yield the object configured here.
        return thisObj;
    }

    /**
     * load_paintings(data): lists the folder paintings_directory + separator + data and appends a
     * relative path to self.paintings for each entry ending in .png. It resolves self through the
     * _all activation it was created in, so it works only as a closure made by _all. Example with
     * separator "/" and data "nature": entry "a.png" adds "../../images/paintings/nature/a.png",
     * while "b.jpg" is skipped. "C.PNG" is also skipped, since the pattern has no flags.
     */
    private static Object loadPaintings(models_image self, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable parentScope = self.getParentScope();
        Object data = (args.length < 1 ? ScriptRuntime.padArguments(args, 1) : args)[0];
        Double i = OptRuntime.zeroObj;
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Ti"), "API", context, parentScope), "info", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add("loading paintings for ", data), context, parentScope);
        Object value = OptRuntime.callProp0(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "Titanium"), "Filesystem", context, parentScope), "getFile", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "self"), "paintings_directory", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "self"), "separator", context, parentScope), context), data, context), context, parentScope), "getDirectoryListing", context, parentScope);
        // When the listing is null or undefined, nothing is added and the list stays as it was.
        if (!(value == null) && !(value == Undefined.instance)) {
            while (ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(value, "length", context, parentScope))) {
                // Each entry's own match method is called with the wrapped pattern; a null result
                // counts as false.
                if (ScriptRuntime.toBoolean(OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(value, i, context, parentScope), "match", context, parentScope), ScriptRuntime.lastStoredScriptable(context), self.regExps[0], context, parentScope))) {
                    OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "self"), "paintings", context, parentScope), "push", context, parentScope), ScriptRuntime.lastStoredScriptable(context), ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "self"), "relative_paintings_directory", context, parentScope), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "self"), "separator", context, parentScope), context), data, context), ScriptRuntime.getObjectProp(ScriptRuntime.name(context, parentScope, "self"), "separator", context, parentScope), context), ScriptRuntime.getObjectElem(value, i, context, parentScope), context), context, parentScope);
                }
                // i is kept as a boxed double, so it is advanced by converting it to a number and
                // adding 1.
                i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0);
            }
        }
        return Undefined.instance;
    }

    /**
     * Runs the whole script (id 0): initScript declares the top-level names, then a new function
     * with id 1 is created with this script as its declaringFunction and called with no arguments.
     */
    private static Object runScript(models_image self, Context context, Scriptable scope, Scriptable thisObj, Object[] args) {
        ScriptRuntime.initScript(self, thisObj, context, scope, false);
        models_image script = new models_image(scope, context, 1);
        script.declaringFunction = self;
        return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(script, context), ScriptRuntime.lastStoredScriptable(context), context, scope);
    }

    /**
     * No-argument instance used by main; it takes id 0 and skips initScriptFunction.
     */
    public models_image() {
        functionId = 0;
    }

    /**
     * Builds a function object for the given id; any id other than 2 through 5 goes through
     * initId1.
     */
    public models_image(Scriptable scope, Context cx, int id) {
        functionId = id;
        switch (id) {
            case 2: {
                initId2(cx, scope);
                break;
            }
            case 3: {
                initId3(cx, scope);
                break;
            }
            case 4: {
                initId4(cx, scope);
                break;
            }
            case 5: {
                initId5(cx, scope);
                break;
            }
            default: {
                initId1(cx, scope);
                break;
            }
        }
    }

    private final void initId1(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initId2(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    private final void initId3(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Only load_paintings uses a regex; the compiled pattern is shared, but the script-level
     * wrapper is created per instance in its own scope.
     */
    private final void initId4(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
        Object[] localRegExps = new Object[1];
        RegExpProxy regExpProxy = ScriptRuntime.checkRegExpProxy(cx);
        initRegExps(regExpProxy, cx);
        localRegExps[0] = regExpProxy.wrapRegExp(cx, scope, pngPattern);
        regExps = localRegExps;
    }

    private final void initId5(Context cx, Scriptable scope) {
        initScriptFunction(cx, scope);
    }

    /**
     * Synchronized so that instances created at the same time compile the pattern only once; later
     * calls return at once.
     */
    private static synchronized void initRegExps(RegExpProxy regExpProxy, Context cx) {
        if (regExpReady) {
            return;
        } else {
            pngPattern = regExpProxy.compileRegExp(cx, "\\.png$", "");
        }
        regExpReady = true;
    }

    /**
     * Runs the script through TiScriptRunner with a fresh top-level instance.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new models_image(), args);
    }

    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        Object result;
        if (!ScriptRuntime.hasTopCall(cx)) {
            result = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
        } else {
            switch (functionId) {
                case 1: {
                    result = initModels(this, cx, scope, thisObj, args);
                    break;
                }
                case 2: {
                    result = initPaths(this, cx, scope, thisObj, args);
                    break;
                }
                case 3: {
                    result = all(this, cx, scope, thisObj, args);
                    break;
                }
                case 4: {
                    result = loadPaintings(this, cx, scope, thisObj, args);
                    break;
                }
                case 5: {
                    result = random(this, cx, scope, thisObj, args);
                    break;
                }
                default: {
                    result = runScript(this, cx, scope, thisObj, args);
                }
            }
        }
        return result;
    }

    @Override
    public final Object exec(Context cx, Scriptable scope) {
        // Running as a script uses the scope as this and passes null args, which runScript does
        // not read.
        return call(cx, scope, scope, null);
    }

    @Override
    public String getEncodedSource() {
        String source;
        switch (functionId) {
            case 1: {
                source = ""
                        .substring(2, 1499);
                break;
            }
            case 2: {
                source = ""
                        .substring(18, 464);
                break;
            }
            case 3: {
                source = ""
                        .substring(490, 1239);
                break;
            }
            case 4: {
                source = ""
                        .substring(561, 946);
                break;
            }
            case 5: {
                source = ""
                        .substring(1268, 1463);
                break;
            }
            default: {
                source = ""
                        .substring(0, 1505);
            }
        }
        return source;
    }

    @Override
    public String getFunctionName() {
        String name;
        switch (functionId) {
            case 1: {
                name = "";
                break;
            }
            case 2: {
                name = "";
                break;
            }
            case 3: {
                name = "_all";
                break;
            }
            case 4: {
                name = "load_paintings";
                break;
            }
            case 5: {
                name = "_random";
                break;
            }
            default: {
                name = "";
            }
        }
        return name;
    }

    @Override
    public int getLanguageVersion() {
        final int version;
        switch (functionId) {
            case 1: {
                version = 0;
                break;
            }
            case 2: {
                version = 0;
                break;
            }
            case 3: {
                version = 0;
                break;
            }
            case 4: {
                version = 0;
                break;
            }
            case 5: {
                version = 0;
                break;
            }
            default: {
                version = 0;
            }
        }
        return version;
    }

    @Override
    public int getParamAndVarCount() {
        final int paramAndVarCount;
        switch (functionId) {
            case 1: {
                paramAndVarCount = 1;
                break;
            }
            case 2: {
                paramAndVarCount = 1;
                break;
            }
            case 3: {
                paramAndVarCount = 7;
                break;
            }
            case 4: {
                paramAndVarCount = 4;
                break;
            }
            case 5: {
                paramAndVarCount = 3;
                break;
            }
            default: {
                paramAndVarCount = 0;
            }
        }
        return paramAndVarCount;
    }

    @Override
    public int getParamCount() {
        final int paramCount;
        switch (functionId) {
            case 1: {
                paramCount = 0;
                break;
            }
            case 2: {
                paramCount = 0;
                break;
            }
            case 3: {
                paramCount = 2;
                break;
            }
            case 4: {
                paramCount = 1;
                break;
            }
            case 5: {
                paramCount = 1;
                break;
            }
            default: {
                paramCount = 0;
            }
        }
        return paramCount;
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        switch (functionId) {
            case 3: {
                switch (index) {
                    default: {
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (index) {
                    default: {
                        break;
                    }
                }
                break;
            }
            case 5: {
                switch (index) {
                    default: {
                        break;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public String getParamOrVarName(int index) {
        String name;
        switch (functionId) {
            case 1: {
                name = "";
                break;
            }
            case 2: {
                name = "";
                break;
            }
            case 3: {
                switch (index) {
                    case 1: {
                        name = "force";
                        break;
                    }
                    case 2: {
                        name = "self";
                        break;
                    }
                    case 3: {
                        name = "load_paintings";
                        break;
                    }
                    case 4: {
                        name = "categories";
                        break;
                    }
                    case 5: {
                        name = "i";
                        break;
                    }
                    case 6: {
                        name = "_all";
                        break;
                    }
                    default: {
                        name = "category";
                    }
                }
                break;
            }
            case 4: {
                switch (index) {
                    case 1: {
                        name = "";
                        break;
                    }
                    case 2: {
                        name = "";
                        break;
                    }
                    case 3: {
                        name = "";
                        break;
                    }
                    default: {
                        name = "";
                    }
                }
                break;
            }
            case 5: {
                switch (index) {
                    case 1: {
                        name = "";
                        break;
                    }
                    case 2: {
                        name = "_random";
                        break;
                    }
                    default: {
                        name = "";
                    }
                }
                break;
            }
            default: {
                name = null;
            }
        }
        return name;
    }
}
