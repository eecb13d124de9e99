package billingapi;

/** Stand-in for Play Billing's ConsumeParams (renamed TokenParams): the token of the purchase to consume. */
public final class TokenParams {
    public String purchaseToken;

    public static final class Builder {
    }
}
