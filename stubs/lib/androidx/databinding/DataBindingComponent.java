/*
 * Stand-in for the AndroidX data binding runtime (see ViewDataBinding): the component that
 * binding adapters would come from. The app's bindings only pass it along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
