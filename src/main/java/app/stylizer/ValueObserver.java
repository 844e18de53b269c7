/*
 * Receives each Event that StyleViewModel.Changes posts while its owning activity lives.
 */
package app.stylizer;

public interface ValueObserver<T> {
    void onChanged(Event<T> event);
}
