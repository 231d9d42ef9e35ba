// Stand-in for Branch's standard event names (io.branch.referral.util.BRANCH_STANDARD_EVENT).
package io.branch.referral.util;

public enum BRANCH_STANDARD_EVENT {
    START_TRIAL,
    PURCHASE
}
