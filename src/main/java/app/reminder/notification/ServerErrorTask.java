package app.reminder.notification;

import cache.VsServerClient;

/**
 * The virus-scan server's answer could not be read: DispatchRunnable case 5 toasts it on the main
 * thread, with the client's context (a developer option, "virus_scan" should_toast_server_corrupted).
 */
public final class ServerErrorTask {
    public final VsServerClient outer;

    public ServerErrorTask(VsServerClient outer) {
        this.outer = outer;
    }
}
