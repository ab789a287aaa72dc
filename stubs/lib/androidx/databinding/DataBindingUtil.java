/*
 * Stand-in for the AndroidX data binding runtime (see ViewDataBinding): sets an activity's
 * layout and returns the binding that the app's DataBinderMapperImpl names for it.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View root = content.getChildAt(content.getChildCount() - 1);
        return (T) mapper(activity).getDataBinder(null, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper(Activity activity) {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName(activity.getPackageName() + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no DataBinderMapperImpl in " + activity.getPackageName(), e);
            }
        }
        return mapper;
    }
}
