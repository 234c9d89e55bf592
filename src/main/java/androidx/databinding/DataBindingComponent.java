package androidx.databinding;

/**
 * The binding component that the data-binding compiler generates for an app; this app declares no
 * binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
