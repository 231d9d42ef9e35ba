/*
 * Stateless StateBase case; the shared INSTANCE represents the idle state.
 */
package app.state;

public final class Idle extends StateBase {
    public static final Idle INSTANCE = new Idle();

    public Idle() {
        super(null);
    }
}
