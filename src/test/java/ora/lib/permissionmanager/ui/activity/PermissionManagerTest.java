package ora.lib.permissionmanager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import appinfo.AppInfoLoader;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionRequestActivity;

import fragment.SensitivePermissionsFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;


import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;
import listitems.UsageItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The permission manager on apps the test installs: one holds the camera, both ask for the Internet. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        PermissionInfo camera = new PermissionInfo();
        camera.name = Manifest.permission.CAMERA;
        camera.nonLocalizedLabel = "take pictures";
        camera.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        shadowOf(app.getPackageManager()).addPermissionInfo(camera);
        install("com.test.camapp", "Camera Fun", new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET},
                new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED, 0});
        install("com.test.notes", "Notes", new String[]{Manifest.permission.INTERNET}, new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED});
    }

    private void install(String packageName, String label, String[] permissions, int[] flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Lays the screen out as a device frame would (the pager makes its pages on layout). */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void await(View root, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            layout(root);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> names(PermissionManagerMainActivity main) {
        return main.adapter.firstFragment.adapter.items.stream().map(item -> item.appName).collect(Collectors.toList());
    }

    @Test
    public void appsTabListsAndSearchesAppsAndSensitiveTabCountsHolders() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        PermissionManagerMainActivity main = Robolectric.buildActivity(PermissionManagerMainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        await(root, () -> main.adapter.firstFragment != null && names(main).size() == 2);
        assertEquals(new HashSet<>(Arrays.asList("Camera Fun", "Notes")), new HashSet<>(names(main)));
        assertTrue(app.getSharedPreferences("permission_manager", 0).getBoolean("has_entered_permission_manager", false));

        // The title-bar search filters the apps tab.
        main.titleBar.items.get(0).performClick();
        main.titleBar.searchBar.searchInput.setText("cam");
        await(root, () -> names(main).equals(Arrays.asList("Camera Fun")));

        // A tap on an app opens its permissions, titled with its name.
        layout(root);
        ((ViewGroup) main.adapter.firstFragment.getView().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("Camera Fun", next.getStringExtra("app_name"));
        assertEquals("com.test.camapp", next.getStringExtra("package_name"));

        main.viewPager.setCurrentItem(1, false);
        await(root, () -> sensitiveTab(main) != null && !sensitiveTab(main).items.isEmpty());
        UsageItem camera = sensitiveTab(main).items.get(0);
        assertEquals("take pictures", camera.title);
        assertEquals(Arrays.asList("com.test.camapp"), camera.packageNames);
    }

    @Test
    public void withoutQueryAllPackagesTheAppsTabAsksFirstAndListsNothing() throws Exception {
        PermissionManagerMainActivity main = Robolectric.buildActivity(PermissionManagerMainActivity.class).setup().get();
        await(main.getWindow().getDecorView(), () -> main.adapter.firstFragment != null && main.adapter.firstFragment.getView() != null);
        assertEquals(RuntimePermissionRequestActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.adapter.firstFragment.adapter.items.isEmpty());
    }

    private static SensitivePermissionsFragment sensitiveTab(PermissionManagerMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SensitivePermissionsFragment) {
                return (SensitivePermissionsFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void appPermissionsShowCountFilterGrantedAndOpenSystemSettings() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.QUERY_ALL_PACKAGES);
        Intent intent = new Intent(app, AppPermissionsActivity.class).putExtra("app_name", "Camera Fun").putExtra("package_name", "com.test.camapp");
        AppPermissionsActivity screen = Robolectric.buildActivity(AppPermissionsActivity.class, intent).setup().get();
        assertEquals("Camera Fun", ((TextView) screen.findViewById(R.id.tv_app_name)).getText().toString());
        TextView comment = screen.findViewById(R.id.tv_comment);
        String two = app.getResources().getQuantityString(R.plurals.text_permission_detail_comment, 2, 2);
        await(screen.getWindow().getDecorView(), () -> two.contentEquals(comment.getText()));
        assertTrue(screen.filterItem.visible);
        // The sticky header pins the first group once the list has its rows.
        layout(screen.getWindow().getDecorView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView header = screen.findViewById(R.id.v_sticky_header_container).findViewById(R.id.tv_title);
        assertEquals(app.getString(R.string.title_sensitive_permissions), header.getText().toString());

        // Filter: Granted keeps the camera and drops the Internet request.
        screen.filterItem.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment filter = (DialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AppPermissionsActivity.FilterDialog).findFirst().get();
        ListView choices = ((AlertDialog) filter.getDialog()).getListView();
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, screen.mode);
        assertEquals(Manifest.permission.CAMERA, screen.adapter.filteredItems.get(0).permissions.get(0).detail.name);
        assertTrue(screen.adapter.filteredItems.get(1).permissions.get(0) instanceof EmptyAppPermissionViewModel);

        screen.findViewById(R.id.btn_setting).performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.test.camapp", settings.getDataString());
    }

    @Test
    public void aSignatureOrSystemPermissionIsNotSensitive() {
        PermissionInfo secure = new PermissionInfo();
        secure.name = Manifest.permission.WRITE_SECURE_SETTINGS;
        secure.protectionLevel = PermissionInfo.PROTECTION_SIGNATURE_OR_SYSTEM;
        shadowOf(app.getPackageManager()).addPermissionInfo(secure);
        install("com.test.tweaks", "Tweaks", new String[]{Manifest.permission.WRITE_SECURE_SETTINGS}, new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED});
        List<UsageItem> items = AppInfoLoader.getInstance(app).loadPermissionLabels();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), items.stream().map(item -> item.permissionGroup).collect(Collectors.toList()));
    }
}
