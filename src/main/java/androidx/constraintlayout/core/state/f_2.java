package androidx.constraintlayout.core.state;

import androidx.core.util.Predicate;

import reminder.ReminderBase;

/**
 * The app's filter, picked by case number (the package name is a renaming leftover).
 */
public final class f_2 implements Predicate<Object> {
    public final int c;

    public f_2(int c) {
        this.c = c;
    }

    @Override
    public final boolean test(Object o) {
        switch (c) {
            case 15:
                // A reminder that the always-remind debug switch may pick: one with something to show.
                return ((ReminderBase) o).buildNotification() != null;
            default:
                throw new IllegalStateException("f_2 case " + c);
        }
    }
}
