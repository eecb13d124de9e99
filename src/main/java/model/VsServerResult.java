package model;

/**
 * The cloud lookup's verdict for one MD5.
 */
public final class VsServerResult {
    public final int score;
    public final String virusName;

    public VsServerResult(int score, String virusName) {
        this.score = score;
        this.virusName = virusName;
    }
}
