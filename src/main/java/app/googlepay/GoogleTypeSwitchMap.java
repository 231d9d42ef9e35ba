/*
 * Translates each GooglePay.GoogleType ordinal into a fixed case number: BRANCH 1, AD 2, PAY 3.
 * Ordinals not listed keep the array default of 0.
 */
package app.googlepay;

import com.common.GooglePay;

/**
 * Maps {@link GooglePay.GoogleType} ordinals to switch case numbers.
 */
public final class GoogleTypeSwitchMap {

    public static final int[] GOOGLE_TYPE = new int[GooglePay.GoogleType.values().length];

    static {
        GOOGLE_TYPE[GooglePay.GoogleType.BRANCH.ordinal()] = 1;
        GOOGLE_TYPE[GooglePay.GoogleType.AD.ordinal()] = 2;
        GOOGLE_TYPE[GooglePay.GoogleType.PAY.ordinal()] = 3;
    }

}
