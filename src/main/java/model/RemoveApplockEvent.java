package model;

/** Posted when apps were removed from the locked ones, so lists reload their lock status. */
public final class RemoveApplockEvent {
}
