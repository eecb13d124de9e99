package handlers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import core.AppLockConfig;

import crypto.CryptoUtils;

import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;

/**
 * Save: stores the question and the encrypted answer; during the first-run setup it goes on to the
 * app lock home.
 */
public final class SecurityQuestionSaveListener implements View.OnClickListener {
    public final SecurityQuestionActivity activity;

    public SecurityQuestionSaveListener(SecurityQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String answer = activity.answerInput.getText().toString().trim();
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                .putString("security_question", activity.questionText.getText().toString())
                .putString("encrypted_security_answer", CryptoUtils.encrypt(AppLockConfig.answerKey, answer))
                .apply();
        if (activity.isInitAppLock) {
            activity.startActivity(new Intent(activity, AppLockMainActivity.class));
        }
        activity.finish();
    }
}
