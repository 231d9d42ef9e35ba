// Stand-in for the Google Play Billing client's PurchasesUpdatedListener (short name d.c.a.a.i_2).
package d.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
    void a(g_2 result, List<Purchase> purchases);
}
