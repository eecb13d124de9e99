package appmonitor;

public final class AppMonitorRunner {
}
