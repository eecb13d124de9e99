/*
 * Lock overlay that is shown per package, hidden, dismissed and disguised.
 */
package app.lockscreen;

public interface LockingScreen {
    void showFor(String packageName);

    void dismiss();

    void setDisguiseMode(boolean disguiseMode);

    void hide();

    boolean isShowing();
}
