package androidx.databinding;

/**
 * The binding component of this app. The app declares no instance binding adapters, so the
 * interface has no getters; it is the type every binding passes along.
 */
public interface DataBindingComponent {
}
