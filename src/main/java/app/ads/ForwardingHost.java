package app.ads;

public abstract class ForwardingHost {

    public abstract void handleForward();

    public static class Forwarder {
        public ForwardingHost host;
    }
}
