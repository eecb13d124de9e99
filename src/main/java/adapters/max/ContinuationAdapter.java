/*
 * Routes several callback interfaces to a target fixed when the object is built. As a listener,
 * the int kind picks which static routine the event goes to, and the owner and payload fields
 * supply that routine's first two arguments. As a task continuation, it reads owner as a Context
 * and payload as an Intent, and either returns the finished task or chains a service bind onto it.
 */
package adapters.max;

import android.content.Context;
import android.content.Intent;

import com.applovin.exoplayer2.am_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import messaging.MessagingServiceStarter;

import ora.clean.ui.view.HomePrimaryButton;

public final class ContinuationAdapter implements
        com.applovin.exoplayer2.l.p_2.a_2, Continuation, HomePrimaryButton.PrimaryButtonListener {
    /**
     * Read only by invoke, where 1 selects one routine and every other value falls to the default
     * branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ContinuationAdapter(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void invoke(Object event) {
        int kind = this.kind;
        switch (kind) {
            case 1:
                com.applovin.exoplayer2.a.a_2.k((com.applovin.exoplayer2.a.b_2.a_2) owner, (am_2) payload,
                        (com.applovin.exoplayer2.a.b_2) event);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b_2.a_2) owner,
                        (com.applovin.exoplayer2.h.m_2) payload, (com.applovin.exoplayer2.a.b_2) event);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        // owner and payload must be a Context and an Intent here, and the task's result must be an
        // Integer; if the bind branch is not taken, the same task object is returned unchanged, so
        // callers see its original result.
        Context context = (Context) owner;
        Intent intent = (Intent) payload;
        Object lock = MessagingServiceStarter.lock;
        // On Android O and later a start result of 402 is handed on to the service instead
        return PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402
                ? MessagingServiceStarter.bindToService(context, intent)
                        .continueWith(Runnable::run, new androidx.constraintlayout.core.state.c_2(12))
                : task;
    }
}
