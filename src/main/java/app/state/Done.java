/*
 * Stateless StateBase case; the shared INSTANCE represents the done state.
 */
package app.state;

public final class Done extends StateBase {
    public static final Done INSTANCE = new Done();

    public Done() {
        super(null);
    }
}
