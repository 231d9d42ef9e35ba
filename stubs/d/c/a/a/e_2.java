// Stand-in for the Google Play Billing client's BillingClientStateListener (short name d.c.a.a.e_2).
package d.c.a.a;

public interface e_2 {
    /** Setup finished. */
    void a(g_2 result);

    /** Service disconnected. */
    void b();
}
