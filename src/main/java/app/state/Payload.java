/*
 * StateBase case carrying one text string, fixed at construction and not null-checked.
 */
package app.state;

public final class Payload extends StateBase {
    public final String text;

    public Payload(String text) {
        super(null);
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }
}
