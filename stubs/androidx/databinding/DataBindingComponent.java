// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler
// generates for each app (no artifact has it); no binding adapters of the app need members.
package androidx.databinding;

public interface DataBindingComponent {
}
