/*
 * Outcome case holding one value of type T, set once at construction.
 */
package app.ui;

public final class Success<T> extends Outcome<T> {
    public final T value;

    public Success(T value) {
        super(null);
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
}
