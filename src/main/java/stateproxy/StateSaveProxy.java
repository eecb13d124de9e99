package stateproxy;

import statesave.StateSaveListener;

public class StateSaveProxy {
    public StateSaveListener delegate;
}
