// Stand-in for a renamed class of the Facebook SDK, named by a library-internal branch of
// androidx.constraintlayout.helper.widget.a_2: a task run under the crash shield.
package shielded;

public interface ShieldedTask {
    void execute();
}
