/*
 * Compiled form of the app's start-up script, run through Rhino. runScript declares the script's
 * variables and builds the model, controller and view name lists. It includes each one through
 * Ti.include, using a path built from its folder and name, then includes helpers.js. It then sets
 * UI defaults, records the platform in three boolean globals and creates five null globals before
 * handing control to goto_action. call and exec both end in runScript, and the remaining methods
 * describe the script's fourteen variables to the runtime.
 */
package com.calronex.scratchaway.js;

/**
 * Acts both as a Rhino function and as a script, so the runtime can start it through either call
 * or exec.
 */
public class app extends org.mozilla.javascript.NativeFunction
    implements org.mozilla.javascript.Script
{
    private int scriptId = 0;

    /**
     * Holds the script body; every variable lives in scope rather than in Java locals, so each
     * read and write goes through a ScriptRuntime name lookup.
     */
    private static Object runScript
        (app script,
         org.mozilla.javascript.Context cx,
         org.mozilla.javascript.Scriptable scope,
         org.mozilla.javascript.Scriptable thisObj,
         Object[] args)
    {
        // Declares the fourteen variables named by getParamOrVarName in scope before anything
        // assigns them, so the later bind calls find a binding.
        org.mozilla.javascript.ScriptRuntime.initScript(script, thisObj, cx, scope, false);
        // Starts as undefined and is replaced by the key enumeration over views further down.
        Object enumeration = org.mozilla.javascript.Undefined.instance;

        // root gets three empty objects under models, controllers and views; nothing later in this
        // body reads it.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "root"),  org.mozilla.javascript.ScriptRuntime.newObjectLiteral( new Object[] {"models","controllers","views" },  new Object[] { org.mozilla.javascript.ScriptRuntime.newObjectLiteral( org.mozilla.javascript.ScriptRuntime.emptyArgs,  org.mozilla.javascript.ScriptRuntime.emptyArgs, new int[0], cx, scope), org.mozilla.javascript.ScriptRuntime.newObjectLiteral( org.mozilla.javascript.ScriptRuntime.emptyArgs,  org.mozilla.javascript.ScriptRuntime.emptyArgs, new int[0], cx, scope),org.mozilla.javascript.ScriptRuntime.newObjectLiteral( org.mozilla.javascript.ScriptRuntime.emptyArgs,  org.mozilla.javascript.ScriptRuntime.emptyArgs, new int[0], cx, scope)},  new int[] {0,0,0},cx, scope),cx, scope,  "root");

        // Model names, included below in this order: image, overlay, category. Their count of
        // three bounds the first loop.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "models"),  org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral( new Object[] {"image","overlay","category" }, null, 0, cx, scope),cx, scope,  "models");

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "controllers"),  org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral( new Object[] {"application","images" }, null, 0, cx, scope),cx, scope,  "controllers");

        // views maps a folder name to its list of files, here images to a one-element list holding
        // index, which gives exactly one include under views/images.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "views"),  org.mozilla.javascript.ScriptRuntime.newObjectLiteral( new Object[] {"images" },  new Object[] { org.mozilla.javascript.optimizer.OptRuntime.newArrayLiteral( new Object[] {"index" }, null, 0, cx, scope)},  new int[] {0},cx, scope),cx, scope,  "views");

        // Sets the shared loop counter to zero; with three models the loop below includes three
        // paths and leaves the counter at 3.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, ""),  org.mozilla.javascript.optimizer.OptRuntime.zeroObj,cx, scope,  "");
        // Uses a loose JavaScript less-than against models.length, which is reread on every pass.
        while( org.mozilla.javascript.ScriptRuntime.toBoolean( org.mozilla.javascript.ScriptRuntime.cmp_LT( org.mozilla.javascript.ScriptRuntime.name(cx, scope, ""),  org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "models"), "length", cx, scope)))) {

            // getPropFunctionAndThis stores Ti as the receiver and lastStoredScriptable takes it
            // back, so the two calls must stay adjacent for include to run with Ti as this. The
            // path starts with models/ followed by the current entry, so the first pass uses
            // image.
            org.mozilla.javascript.optimizer.OptRuntime.call1( org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx),  org.mozilla.javascript.ScriptRuntime.add( (Object) org.mozilla.javascript.ScriptRuntime.add("models/",  org.mozilla.javascript.ScriptRuntime.getObjectElem( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "models"),  org.mozilla.javascript.ScriptRuntime.name(cx, scope, ""), cx, scope)), ""), cx, scope);

            // post-increment the loop counter
            org.mozilla.javascript.ScriptRuntime.nameIncrDecr(scope, "",cx, 2);
        }

        // The counter must be reset here because it still holds 3 from the models loop. Since
        // controllers has length 2, the loop below would otherwise never run and both controllers
        // would be skipped.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, ""),  org.mozilla.javascript.optimizer.OptRuntime.zeroObj,cx, scope,  "");
        while( org.mozilla.javascript.ScriptRuntime.toBoolean( org.mozilla.javascript.ScriptRuntime.cmp_LT( org.mozilla.javascript.ScriptRuntime.name(cx, scope, ""),  org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "controllers"), "length", cx, scope)))) {

            // Includes application first, then images, each under the controllers/ prefix.
            org.mozilla.javascript.optimizer.OptRuntime.call1( org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx),  org.mozilla.javascript.ScriptRuntime.add( (Object) org.mozilla.javascript.ScriptRuntime.add("controllers/",  org.mozilla.javascript.ScriptRuntime.getObjectElem( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "controllers"),  org.mozilla.javascript.ScriptRuntime.name(cx, scope, ""), cx, scope)), ""), cx, scope);

            // post-increment the loop counter
            org.mozilla.javascript.ScriptRuntime.nameIncrDecr(scope, "",cx, 2);
        }

        Object viewValue;
        // Enumeration type 0 yields keys, so view receives folder names such as images, not the
        // file lists.
        enumeration = org.mozilla.javascript.ScriptRuntime.enumInit( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "views"), cx, 0);
        while( org.mozilla.javascript.ScriptRuntime.toBoolean( org.mozilla.javascript.ScriptRuntime.enumNext(enumeration))) {

            // Each key is written into the scope variable view before the body reads it back.
            org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "view"),  org.mozilla.javascript.ScriptRuntime.enumId(enumeration, cx),cx, scope,  "view");
            viewValue = org.mozilla.javascript.ScriptRuntime.name(cx, scope, "view");

            // Only keys that are neither null nor undefined, and not shallow-equal to the global
            // undefined, reach the inner loop.
            if( ((viewValue != null) && (viewValue != org.mozilla.javascript.Undefined.instance) && !org.mozilla.javascript.ScriptRuntime.shallowEq( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "view"),  org.mozilla.javascript.ScriptRuntime.name(cx, scope, "undefined")))) {

                // Reset for each folder, because otherwise the counter would carry over from the
                // previous folder or from the controllers loop.
                org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, ""),  org.mozilla.javascript.optimizer.OptRuntime.zeroObj,cx, scope,  "");
                // The bound is the length of the current folder's file list, views[view]; for
                // images that is 1.
                while( org.mozilla.javascript.ScriptRuntime.toBoolean( org.mozilla.javascript.ScriptRuntime.cmp_LT( org.mozilla.javascript.ScriptRuntime.name(cx, scope, ""),  org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectElem( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "views"),  org.mozilla.javascript.ScriptRuntime.name(cx, scope, "view"), cx, scope), "length", cx, scope)))) {

                    // Joins views/, the folder, a slash and the file, so folder images at counter
                    // 0 gives a path under views/images/ ending in index.
                    org.mozilla.javascript.optimizer.OptRuntime.call1( org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx),  org.mozilla.javascript.ScriptRuntime.add( org.mozilla.javascript.ScriptRuntime.add( org.mozilla.javascript.ScriptRuntime.add( (Object) org.mozilla.javascript.ScriptRuntime.add("views/",  org.mozilla.javascript.ScriptRuntime.name(cx, scope, "view")),"/"),  org.mozilla.javascript.ScriptRuntime.getObjectElem( org.mozilla.javascript.ScriptRuntime.getObjectElem( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "views"),  org.mozilla.javascript.ScriptRuntime.name(cx, scope, "view"), cx, scope),  org.mozilla.javascript.ScriptRuntime.name(cx, scope, ""), cx, scope),cx), ""), cx, scope);

                    // post-increment the loop counter
                    org.mozilla.javascript.ScriptRuntime.nameIncrDecr(scope, "",cx, 2);
                }
            }
        }

        // Runs after every model, controller and view include, so helpers.js is the last script
        // pulled in before the settings below.
        org.mozilla.javascript.optimizer.OptRuntime.call1( org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Ti"), "include", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "helpers.js", cx, scope);

        // Calls setBackgroundColor with Titanium.UI as this and the string argument shown.
        org.mozilla.javascript.optimizer.OptRuntime.call1( org.mozilla.javascript.ScriptRuntime.getPropFunctionAndThis( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "setBackgroundColor", cx, scope), org.mozilla.javascript.ScriptRuntime.lastStoredScriptable(cx), "", cx, scope);

         // Copies the StatusBar.OPAQUE_BLACK constant into statusBarStyle; both the target and the
         // value are reached through Titanium.UI.iPhone.
         org.mozilla.javascript.ScriptRuntime.setObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "statusBarStyle",  org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "iPhone", cx, scope), "StatusBar", cx, scope), "OPAQUE_BLACK", cx, scope),cx);

        // Each platform flag starts false and becomes true only on a loose match: isAndroid checks
        // Platform.name, while isIpad and isIphone check Platform.osname.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "isAndroid"), Boolean.FALSE,cx, scope,  "isAndroid");

        if( org.mozilla.javascript.ScriptRuntime.eq( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "name", cx, scope),"android")) {

            org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "isAndroid"), Boolean.TRUE,cx, scope,  "isAndroid");
        }

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "isIpad"), Boolean.FALSE,cx, scope,  "isIpad");

        if( org.mozilla.javascript.ScriptRuntime.eq( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "osname", cx, scope),"ipad")) {

            org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "isIpad"), Boolean.TRUE,cx, scope,  "isIpad");
        }

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "isIphone"), Boolean.FALSE,cx, scope,  "isIphone");

        if( org.mozilla.javascript.ScriptRuntime.eq( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.getObjectProp( org.mozilla.javascript.ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "osname", cx, scope),"iphone")) {

            org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "isIphone"), Boolean.TRUE,cx, scope,  "isIphone");
        }

        // Five globals are set to null here, and nothing in this body assigns them again.
        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "flexSpace"), null,cx, scope,  "flexSpace");

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "shopper"), null,cx, scope,  "shopper");

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "messageWin"), null,cx, scope,  "messageWin");

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "messageView"), null,cx, scope,  "messageView");

        org.mozilla.javascript.ScriptRuntime.setName( org.mozilla.javascript.ScriptRuntime.bind(cx, scope, "messageLabel"), null,cx, scope,  "messageLabel");

        // Calls the global goto_action with the arguments application and initialize. The name is
        // resolved in scope at this moment, so it must already be bound by then, and its return
        // value becomes the script's result.
        return  org.mozilla.javascript.optimizer.OptRuntime.callName( new Object[] {"application","initialize" }, "goto_action", cx, scope);
    }

    /**
     * Hands a new instance and the command-line arguments to TiScriptRunner.
     */
    public static void main(String[] args)
    {
        org.appcelerator.titanium.TiScriptRunner.main(new app(), args);
    }

    /**
     * On the first call no top-level call is active, so doTopCall sets one up and calls back into
     * this method, which then takes the runScript branch. Nested calls go straight to runScript.
     */
    public final Object call
        (org.mozilla.javascript.Context cx,
         org.mozilla.javascript.Scriptable scope,
         org.mozilla.javascript.Scriptable thisObj,
         Object[] args)
    {
        return !org.mozilla.javascript.ScriptRuntime.hasTopCall(cx)
            ? org.mozilla.javascript.ScriptRuntime.doTopCall(this, cx, scope, thisObj, args)
            : runScript(this, cx, scope, thisObj, args);
    }

    /**
     * Runs the script with scope as both the lookup scope and this, and with no arguments.
     */
    public final Object exec
        (org.mozilla.javascript.Context cx,
         org.mozilla.javascript.Scriptable scope)
    {
        return call(cx, scope, scope, null);
    }

    /**
     * There are no parameters, so all fourteen names counted by getParamAndVarCount are variables.
     */
    public int getParamCount() {
        return 0;
    }

    public int getParamAndVarCount() {
        return 14;
    }

    /**
     * Returns the names for indexes 0 to 13 in declaration order; any other index, including a
     * negative one, falls back to root.
     */
    public String getParamOrVarName(int index) {
        switch(index) {
            case 0: return "root";
            case 1: return "models";
            case 2: return "controllers";
            case 3: return "views";
            case 4: return "";
            case 5: return "view";
            case 6: return "isAndroid";
            case 7: return "isIpad";
            case 8: return "isIphone";
            case 9: return "flexSpace";
            case 10: return "shopper";
            case 11: return "messageWin";
            case 12: return "messageView";
            case 13: return "messageLabel";
        }
        return "root";
    }

    public String getFunctionName() {
        return "";
    }

    public String getEncodedSource() {
        return "".substring(0, 1049);
    }

    /**
     * 0 is Rhino's default language version.
     */
    public int getLanguageVersion() {
        return 0;
    }

    /**
     * No variable is declared const, so every index reports false.
     */
    public boolean getParamOrVarConst(int index) {
        switch(index) {
            default: return false;
        }
    }

}
