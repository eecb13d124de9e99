package androidx.constraintlayout.core.state;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import common.ErrorReporter;

/**
 * Dispatcher: the case number picks the branch. Case 14 is the error reporter's callback, which
 * hands each reported exception to Crashlytics.
 */
public final class g_2 implements ErrorReporter.Callback {
    public final int c;

    public g_2(int i10) {
        this.c = i10;
    }

    @Override
    public final void report(Throwable throwable) {
        switch (this.c) {
            case 14:
                FirebaseCrashlytics.getInstance().recordException(throwable);
                return;
            default:
                throw new IllegalStateException("Unknown case " + this.c);
        }
    }
}
