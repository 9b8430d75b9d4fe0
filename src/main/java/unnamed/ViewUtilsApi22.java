/*
 * Sets all four edges of a View in one call by invoking View's setLeftTopRightBottom, which is
 * found with getDeclaredMethod and made accessible. The Method is looked up once and cached in
 * static fields shared by all instances. If the lookup fails, setViewBounds leaves the view
 * unchanged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ViewUtilsApi22 extends ViewTransformHelper {
    private static Method setLeftTopRightBottomMethod;
    /**
     * Set after the first lookup whether or not it succeeded, so a missing method is not searched
     * for again.
     */
    private static boolean reflectionFetched;

    @Override
    public void setViewBounds(View view, int left, int top, int right, int bottom) {
        loadSetLeftTopRightBottomMethod();
        if (setLeftTopRightBottomMethod != null) {
            try {
                // An IllegalAccessException is swallowed and leaves the bounds unchanged.
                setLeftTopRightBottomMethod.invoke(view, left, top, right, bottom);
            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {
                // An exception thrown inside setLeftTopRightBottom is unwrapped from the
                // reflection wrapper and rethrown inside a RuntimeException.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    private void loadSetLeftTopRightBottomMethod() {
        if (!reflectionFetched) {
            try {
                setLeftTopRightBottomMethod = View.class.getDeclaredMethod("setLeftTopRightBottom", int.class, int.class, int.class, int.class);
                setLeftTopRightBottomMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                Log.i("ViewUtilsApi22", "Failed to retrieve setLeftTopRightBottom method", e);
            }
            reflectionFetched = true;
        }
    }
}
