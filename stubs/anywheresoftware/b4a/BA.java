/*
 * Stand-in for the B4A runtime's BA (Basic4Android), which is not served by any registry.
 * A BA wraps a Context and the program object; the program's public methods are its subs,
 * found by their lower-cased names.
 */
package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class BA {
    /** The name a B4A program uses for a library class. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShortName {
        String value();
    }

    /** Keeps a member out of a B4A program's view. */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Hide {
    }

    public static Locale cul = Locale.US;
    public static Context applicationContext;
    public Context context;
    private final Object program;

    public BA(Context context, Object program) {
        this.context = context;
        this.program = program;
        applicationContext = context.getApplicationContext();
    }

    private Method sub(String name) {
        for (Method m : program.getClass().getMethods()) {
            if (m.getDeclaringClass() != Object.class && m.getName().toLowerCase(cul).equals(name)) {
                return m;
            }
        }
        return null;
    }

    public boolean subExists(String name) {
        return sub(name) != null;
    }

    /** Calls the sub and returns its result, or null when the program has no such sub. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        Method m = sub(event);
        if (m == null) {
            return null;
        }
        try {
            return m.invoke(program, params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Delivers the event on the main thread, whatever thread calls it. */
    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
            boolean throwErrorIfMissingSub, Object[] params) {
        new Handler(Looper.getMainLooper()).post(() -> raiseEvent(sender, event, params));
    }
}
