// Stand-in for the Google Play Billing client's BillingResult (short name d.c.a.a.g_2): a response code and its message.
package d.c.a.a;

public class g_2 {
    private final int responseCode;
    private final String debugMessage;

    g_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    /** The debug message. */
    public String a() {
        return debugMessage;
    }

    /** The response code: 0 ok, 1 user cancelled, 3 billing unavailable, 8 item not owned. */
    public int b() {
        return responseCode;
    }
}
