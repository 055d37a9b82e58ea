/*
 * Stand-in for the androidx data binding runtime (not served): the component passed to bindings.
 * The app's binding adapters are static, so the component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
