/*
 * Outcome with no value; its single shared INSTANCE is the empty result.
 */
package app.ui;

public final class EmptyOutcome extends Outcome {
    public static final EmptyOutcome INSTANCE = new EmptyOutcome();

    public EmptyOutcome() {
        super(null);
    }
}
