/*
 * When the game assistant animation ends, launches the chosen game's activity, or closes the
 * screen if no game is set. Nothing happens if the activity is already finishing. If starting the
 * game throws, a GameOpenTask runs for that one game with a callback, and the error is logged.
 */
package app.ui.callbacks2;

import app.ads.MultiTaskCallback;

import tasks.GameOpenTask;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Intent;

import common.TaskExecutor;

import java.util.ArrayList;

import ora.lib.gameassistant.model.GameApp;
import ora.lib.gameassistant.ui.activity.GameAssistantAnimActivity;

public final class GameAnimEndListener extends AnimatorListenerAdapter {
    public final GameAssistantAnimActivity activity;
    public GameAnimEndListener(GameAssistantAnimActivity a){
        this.activity = a; }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.activity.isFinishing()) {
            this.activity.stopAnimation();
            if (this.activity.gameApp == null) {
                this.activity.finish();
            } else {
                Intent intent = new Intent();
                // The explicit component is built from the stored package and activity names.
                // FLAG_ACTIVITY_NEW_TASK starts the game in its own task rather than the
                // assistant's.
                intent.setComponent(new ComponentName(this.activity.gameApp.packageName, this.activity.gameApp.activityName));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    this.activity.startActivity(intent);
                    // These are set only after startActivity returns, so a failed launch leaves
                    // guarded and startTime unchanged.
                    this.activity.guarded = true;
                    this.activity.startTime = System.currentTimeMillis();
                } catch (Exception e) {
                    GameAssistantAnimActivity gameAssistantAnimActivity = this.activity;
                    GameApp gameApp = gameAssistantAnimActivity.gameApp;
                    ArrayList<GameApp> arrayList = new ArrayList<GameApp>();
                    arrayList.add(gameApp);
                    gameAssistantAnimActivity.task = new GameOpenTask(gameAssistantAnimActivity, arrayList);
                    gameAssistantAnimActivity.task.listener = new MultiTaskCallback(gameApp, 19);
                    TaskExecutor.execute(gameAssistantAnimActivity.task, new Void[0]);
                    GameAssistantAnimActivity.LOG.error("Failed to open game, e: ", e);
                }
            }
        }
    }
}
