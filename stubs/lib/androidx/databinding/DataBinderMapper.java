/*
 * Stand-in for the AndroidX data binding runtime (see ViewDataBinding): maps a layout id to the
 * binding class for it. The app supplies the table as <package>.DataBinderMapperImpl, as a
 * data binding build would generate it.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
