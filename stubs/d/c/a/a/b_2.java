// Stand-in for the Google Play Billing client's ConsumeResponseListener (short name d.c.a.a.b_2).
package d.c.a.a;

public interface b_2 {
    void a(g_2 result);
}
