// Stand-in for the androidx databinding runtime: the (empty) component handed to bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
