/*
 * Carries a profile id through a chain of activities. The id is read from the launching intent
 * before the base onCreate runs, and it is copied into intents sent through all four start
 * methods. The activity finishes itself when a local "profile_id_changed" broadcast arrives.
 * onCreate registers the receiver and onDestroy unregisters it, and onDestroy is final so that
 * pairing cannot be skipped. An id of 0 means no profile.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import base.BaseActivity;

import common.Logger;

import mvp.Presenter;

public abstract class BaseProfileActivity<P extends Presenter> extends BaseActivity<P> {

  static {
    Logger.create(BaseProfileActivity.class);
  }

  /**
   * Stays 0 when there is no intent or it has no "profile_id" extra.
   */
  public long profileId;

  public final BroadcastReceiver profileChangedReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      BaseProfileActivity.this.finish();
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (getIntent() != null) {
      // Set before super.onCreate so that anything the base onCreate calls already sees the id.
      profileId = getIntent().getLongExtra("profile_id", 0);
    }
    super.onCreate(savedInstanceState);

    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
        profileChangedReceiver, new IntentFilter("profile_id_changed"));
  }

  @Override
  public final void onDestroy() {
    // The receiver is unregistered here so that a broadcast arriving later cannot finish a
    // destroyed activity.
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
        profileChangedReceiver);
    super.onDestroy();
  }

  @Override
  public final void onStart() {
    super.onStart();
  }

  @Override
  public final void startActivity(Intent intent) {
    applyProfileId(intent);
    super.startActivity(intent);
  }

  @Override
  public final void startActivity(Intent intent, Bundle options) {
    applyProfileId(intent);
    super.startActivity(intent, options);
  }

  @Override
  public final void startActivityForResult(Intent intent, int requestCode) {
    applyProfileId(intent);
    super.startActivityForResult(intent, requestCode);
  }

  @Override
  public final void startActivityForResult(
      Intent intent, int requestCode, Bundle options) {
    applyProfileId(intent);
    super.startActivityForResult(intent, requestCode, options);
  }

  /** Passes the current profile id on to the started activity unless the intent already has one. */
  public final void applyProfileId(Intent intent) {
    // Given profileId 7, an intent with no extra gets 7, and one already carrying 3 keeps 3. With
    // profileId 0 nothing is added. An explicit extra of 0 counts as absent.
    if (intent.getLongExtra("profile_id", 0) == 0 && profileId != 0) {
      intent.putExtra("profile_id", profileId);
    }
  }
}
