package com.squareup.duktape;

import java.io.Closeable;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * A stand-in for duktape-android's Duktape (its native library only loads on Android): the same
 * create / evaluate / close API, with the script run by Mozilla Rhino in interpreted mode. Results
 * come back as Duktape gives them: String, Double, Boolean or null.
 */
public final class Duktape implements Closeable {
    private final Context context;
    private final ScriptableObject scope;

    private Duktape() {
        context = new ContextFactory().enterContext();
        context.setOptimizationLevel(-1);
        scope = context.initStandardObjects();
    }

    public static Duktape create() {
        return new Duktape();
    }

    public synchronized Object evaluate(String script) {
        return evaluate(script, "?");
    }

    public synchronized Object evaluate(String script, String fileName) {
        try {
            Object result = context.evaluateString(scope, script, fileName, 1, null);
            if (result == null || result instanceof Undefined || result == Scriptable.NOT_FOUND) {
                return null;
            }
            if (result instanceof CharSequence) {
                return result.toString();
            }
            if (result instanceof Number) {
                return ((Number) result).doubleValue();
            }
            if (result instanceof Boolean) {
                return result;
            }
            return Context.toString(result);
        } catch (RhinoException e) {
            throw new DuktapeException(e.details());
        }
    }

    @Override
    public synchronized void close() {
        // Rhino's Context.exit() leaves the calling thread's context, so close must run on the
        // thread that called create.
        Context.exit();
    }
}
