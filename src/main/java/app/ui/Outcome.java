/*
 * Abstract generic root for result types; both constructors only create the object.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome<T> {
    public Outcome() {
    }

    public Outcome(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
