/*
 * Runs one JavaScript script on the Rhino runtime, where each compiled function of that script is
 * an instance of this class, told apart by functionId. The constructor picks an initializer, and
 * call dispatches to one of four static bodies by that id. Running the script (id 0) creates and
 * calls an anonymous function (id 1). That function defines a constructor (id 2), gives its
 * prototype an _initialize method (id 3), then builds one instance and stores it as
 * root.controllers.application. Nested functions share the top script instance through
 * scriptDelegate.
 */
package com.calronex.scratchaway.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class controllers_application extends NativeFunction implements Script {

    /**
     * Body of _initialize (id 3): looks up goto_action through the parent scope, not the call
     * scope, and calls it with "images" and "index". It drops the result and returns undefined.
     */
    private static Object initialize(controllers_application function, Context context,
                                     Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable temp = function.getParentScope();

        {
            Object[] argsToCall = {
                    "images", "index"
            };
            OptRuntime.callName(argsToCall, "goto_action", context, temp);
        }

        return Undefined.instance;
    }


    /**
     * Constructor body (id 2): logs through Ti.API.info and returns thisObj, so new yields the
     * object being built.
     */
    private static Object logApplicationOpened(controllers_application function, Context context,
                                               Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable temp = function.getParentScope();


        {
            Object obj = ScriptRuntime.name(context, temp, "Ti");
            Object member = ScriptRuntime.getObjectProp(obj, "API", context, temp);
            // getPropFunctionAndThis stores the receiver in the context, and lastStoredScriptable
            // must read it straight after, before another runtime call overwrites it. This way
            // info runs with Ti.API as this.
            Callable fun = ScriptRuntime.getPropFunctionAndThis(member, "info", context, temp);

            Object arg3 = "Application opened";
            OptRuntime.call1(fun, ScriptRuntime.lastStoredScriptable(context), arg3,
                    context, temp);
        }

        return thisObj;
    }


    /**
     * Body of the anonymous wrapper (id 1). It uses its own activation scope, so the names it
     * binds stay local to this call.
     */
    private static Object anonymousBody(controllers_application function, Context context,
                                        Scriptable scope, Scriptable thisObj, Object[] args) {
        Scriptable activation = ScriptRuntime.createFunctionActivation(function,
                function.getParentScope(), args);
        // Always left in the finally block, so a throw from any step still restores the context's
        // previous activation.
        ScriptRuntime.enterActivationFunction(context, activation);
        try {
            Object[] emptyArgs = ScriptRuntime.emptyArgs;
            Scriptable temp = ScriptRuntime.bind(context, activation, "");
            controllers_application fun = new controllers_application(activation, context, 2);
            // Copying scriptDelegate keeps every nested function tied to the same top-level script
            // instance.
            fun.scriptDelegate = function.scriptDelegate;
            ScriptRuntime.setName(temp, fun, context, activation, "");
            Object prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, ""),
                    "prototype", context, activation);
            controllers_application init = new controllers_application(activation, context, 3);
            init.scriptDelegate = function.scriptDelegate;
            // Set on the prototype before the instance is made, so the new object inherits
            // _initialize; the constructor body never calls it.
            ScriptRuntime.setObjectProp(prototype, "_initialize", init, context);
            Object controllers = ScriptRuntime.getObjectProp(ScriptRuntime.name(context, activation, "root"),
                    "controllers", context, activation);
            // Constructing with no arguments runs id 2, so the message is logged once here.
            Object jsTemp1 = ScriptRuntime.newObject(ScriptRuntime.name(context, activation, ""),
                    context, activation, emptyArgs);

            // Needs root to be reachable from the activation scope and to have a controllers
            // object; otherwise the read or write raises a script error.
            ScriptRuntime.setObjectProp(controllers, "application", jsTemp1, context);
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(context);
        }
    }


    private static Object scriptBody(controllers_application function, Context context,
                                     Scriptable scope, Scriptable thisObj, Object[] args) {
        // Declares the script's top-level names in scope before the wrapper function runs.
        ScriptRuntime.initScript(function, thisObj, context, scope, false);

        {
            Scriptable scope2 = scope;
            controllers_application fun = new controllers_application(scope2, context, 1);
            // The top-level instance becomes the delegate that id 1 passes on to the functions it
            // creates.
            fun.scriptDelegate = function;
            Callable fun2 = ScriptRuntime.getValueFunctionAndThis(fun, context);
            Object retVal = OptRuntime.call0(fun2,
                    ScriptRuntime.lastStoredScriptable(context), context, scope2);
            return retVal;
        }
    }

    public controllers_application() {
    }

    /**
     * Ids 1, 2 and 3 do the same setup as the script itself, so only functionId changes behaviour
     * later, in call and the metadata methods.
     */
    public controllers_application(Scriptable scope, Context context,
                                   int functionId) {
        // functionId selects which compiled function of the script this instance represents
        this.functionId = functionId;
        switch (functionId) {

            case 1:
                initAnonymousFunction(context, scope);
                break;

            // Any id outside 1 to 3 acts as the script itself.
            case 0:
            default:
                initScriptFunction(context, scope);
                break;

            case 2:
                initOpenedFunction(context, scope);
                break;

            case 3:
                initInitializeFunction(context, scope);
                break;
        }
    }

    private final void initAnonymousFunction(Context context, Scriptable scope) {
       initScriptFunction(context, scope);
    }

    private final void initOpenedFunction(Context context, Scriptable scope) {
       initScriptFunction(context, scope);
    }

    private final void initInitializeFunction(Context context, Scriptable scope) {
       initScriptFunction(context, scope);
    }


    /**
     * Runs the script as a standalone Java program through the Titanium runner, using a
     * no-argument instance whose functionId is 0.
     */
    public static void main(String[] args) {
        TiScriptRunner.main(new controllers_application(), args);
    }

    @Override
    public final Object call(Context context, Scriptable scope, Scriptable thisObj,
                             Object[] args) {
        // The first call into the runtime goes through doTopCall, which sets up top-level call
        // state and calls this method again, so the switch runs on that second pass.
        if (!ScriptRuntime.hasTopCall(context)) {
            return ScriptRuntime.doTopCall(this, context, scope, thisObj, args);
        }
        switch (functionId) {

            case 2:
                return logApplicationOpened(this, context, scope, thisObj, args);

            case 3:
                return initialize(this, context, scope, thisObj, args);

            case 0:
            default:
                return scriptBody(this, context, scope, thisObj, args);

            case 1:
                return anonymousBody(this, context, scope, thisObj, args);
        }
    }

    @Override
    public final Object exec(Context context, Scriptable scope) {
        // Uses the scope as both scope and this; args is null, which the script body never reads.
        return call(context, scope, scope, null);
    }

    @Override
    public String getEncodedSource() {
        switch (functionId) {

            case 2:
                return ""
                        .substring(18, 73);

            case 3:
                return ""
                        .substring(106, 159);

            case 0:
            default:
                return ""
                        .substring(0, 212);

            case 1:
                return ""
                        .substring(2, 206);
        }
    }

    @Override
    public int getLanguageVersion() {
        return 0;
    }

    @Override
    public String getFunctionName() {
        switch (functionId) {

            case 2:
                return "";

            case 3:
                return "_initialize";

            case 0:
            default:
                return "";

            case 1:
                return "";
        }
    }

    @Override
    public int getParamCount() {
        switch (functionId) {
            case 0:
            default:
                break;
        }
        return 0;
    }

    /**
     * Ids 1 to 3 report one slot each, named by getParamOrVarName; the script itself reports none.
     */
    @Override
    public int getParamAndVarCount() {
        switch (functionId) {
            case 1:
                return 1;
            case 2:
                return 1;
            case 3:
                return 1;
            case 0:
            default:
                break;
        }
        return 0;
    }

    @Override
    public String getParamOrVarName(int index) {
        switch (functionId) {
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "_initialize";
            case 0:
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean getParamOrVarConst(int index) {
        switch (functionId) {
            case 0:
            default:
                break;
        }
        return false;
    }

    private java.lang.Object[] regExpLiterals;
    /**
     * Stays 0 on the no-argument instance, which makes it the script itself.
     */
    private int functionId;
    /**
     * Set to the top-level script by scriptBody and copied by anonymousBody; it stays null on the
     * script instance itself.
     */
    private controllers_application scriptDelegate;
}
