// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: one app session (its start, the latest event, interruptions), kept in memory.
package session;

public class SessionInfo {
    public final Long startTime;
    public Long lastEventTime;
    public int interruptionCount;
    public boolean saved;

    public SessionInfo(Long startTime, Long lastEventTime) {
        this.startTime = startTime;
        this.lastEventTime = lastEventTime;
    }

    public void save() {
        saved = true;
    }
}
