package com.welvelix.common.permissionguide.activity;

/**
 * The common guide over a black background (its manifest theme), started by name when the
 * settings page behind it would show through.
 */
public class BlackBackgroundCommonGuideDialogActivity extends CommonGuideDialogActivity {
}
