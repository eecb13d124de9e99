package model;

/**
 * An app by package name, as the recommended-to-lock list names it. Equal by package name.
 */
public final class RecommendedApp {
    public final String packageName;

    public RecommendedApp(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RecommendedApp && packageName.equals(((RecommendedApp) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
