// Stand-in for Branch's BranchError (short name g.a.a.d_2): a session here never fails, so none is made.
package g.a.a;

public abstract class d_2 {
    /** The message. */
    public abstract String a();
}
