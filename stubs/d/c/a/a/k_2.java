// Stand-in for the Google Play Billing client's SkuDetailsResponseListener (short name d.c.a.a.k_2).
package d.c.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface k_2 {
    void a(g_2 result, List<SkuDetails> skuDetailsList);
}
