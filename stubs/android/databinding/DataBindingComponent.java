// Stand-in for the data-binding runtime's android.databinding.DataBindingComponent: the (here empty)
// component type handed through binding calls; not the library.
package android.databinding;

public interface DataBindingComponent {
}
