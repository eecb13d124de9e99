package androidx.constraintlayout.core.state;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Dispatcher: the case number picks the branch (the package name is a renaming leftover). Case 12
 * ends the messaging start that fell back to binding (adapters.max.ContinuationAdapter): its
 * result is 403, the start code after 402 that says the intent went to the bound service.
 */
public final class c_2 implements Continuation {
    public final int c;

    public c_2(int c) {
        this.c = c;
    }

    @Override
    public final Object then(Task task) {
        switch (c) {
            case 12:
                return 403;
            default:
                throw new IllegalStateException("c_2 case " + c);
        }
    }
}
