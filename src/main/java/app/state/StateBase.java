/*
 * Abstract root of the state cases; the marker constructor only delegates, so subclasses pass
 * null.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class StateBase {
    public StateBase() {
    }

    public StateBase(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
