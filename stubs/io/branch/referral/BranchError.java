// Stand-in for Branch's BranchError: a session here never fails, so none is made.
package io.branch.referral;

public abstract class BranchError {
    public abstract String getMessage();
}
