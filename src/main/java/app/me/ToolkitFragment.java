/*
 * Builds the tools tab: a title bar and four grids of feature tiles, each tile given a fixed
 * string key, an icon and a localized title. onCreateView binds the title bar and grids.
 * onViewCreated sets the title bar background and fills the grids. One
 * ToolkitFeatureClickListener, built with this fragment, is then set on all four grids.
 */
package app.me;

import listeners.ToolkitFeatureClickListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import fragment.BaseFragment;

import common.Logger;

import ora.clean.ui.view.ToolkitGridView;

import mvp.Presenter;

public class ToolkitFragment extends BaseFragment<Presenter> {

    public static final Logger LOG = new Logger(ToolkitFragment.class.getSimpleName());

    public TitleBar titleBar;
    public ToolkitGridView firstGrid;
    public ToolkitGridView thirdGrid;
    public ToolkitGridView secondGrid;
    public ToolkitGridView fourthGrid;

    /**
     * One instance shared by every grid, so a tile click reaches the same handler whichever grid
     * it sits in.
     */
    public final ToolkitFeatureClickListener featureItemListener = new ToolkitFeatureClickListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_toolkit, container, false);
        // With no context the inflated root is returned without binding, leaving the title bar and
        // grid fields null.
        if (getContext() == null) {
            return root;
        }

        titleBar = (TitleBar) root.findViewById(R.id.title_bar);
        // Ids map in order, grid_view_1 to firstGrid through grid_view_4 to fourthGrid, even
        // though the fields are declared in a different order.
        firstGrid = (ToolkitGridView) root.findViewById(R.id.grid_view_1);
        secondGrid = (ToolkitGridView) root.findViewById(R.id.grid_view_2);
        thirdGrid = (ToolkitGridView) root.findViewById(R.id.grid_view_3);
        fourthGrid = (ToolkitGridView) root.findViewById(R.id.grid_view_4);

        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set TitleBar
        TitleBar.Configure configure = titleBar.getConfigure();
        // Settings are written to the configuration object before apply() is called on it, so any
        // further setting belongs above that call.
        configure.titleBar.backgroundColor = Color.WHITE;
        configure.apply();

        // Group 1
        Context context = firstGrid.getContext();
        // Each grid resolves titles with its own context. Every call passes the grid's inflater
        // and one of its row containers, firstLine or secondLine, so this group lays out as two
        // rows of three. The first string is the tile's key and is not translated, unlike the
        // title, so it stays the same across locales.
        firstGrid.addFeatureItem(firstGrid.inflater, firstGrid.firstLine, "game_assistant", R.drawable.ic_vector_game_assistant, context.getString(R.string.title_game_boost));
        firstGrid.addFeatureItem(firstGrid.inflater, firstGrid.firstLine, "app_manager", R.drawable.ic_vector_app_manager, context.getString(R.string.title_app_manager));
        firstGrid.addFeatureItem(firstGrid.inflater, firstGrid.firstLine, "app_diary", R.drawable.ic_vector_app_diary, context.getString(R.string.title_app_diary));
        firstGrid.addFeatureItem(firstGrid.inflater, firstGrid.secondLine, "device_status", R.drawable.ic_vector_device_status, context.getString(R.string.title_device_info));
        firstGrid.addFeatureItem(firstGrid.inflater, firstGrid.secondLine, "notification_cleaner", R.drawable.ic_vector_notification_clean, context.getString(R.string.title_notification_clean));
        firstGrid.addFeatureItem(firstGrid.inflater, firstGrid.secondLine, "recent_apps", R.drawable.ic_vector_recent_apps, context.getString(R.string.title_recent_apps));

        // Group 2
        context = secondGrid.getContext();
        // Groups 2 and 3 fill only firstLine, giving a single row of three tiles each.
        secondGrid.addFeatureItem(secondGrid.inflater, secondGrid.firstLine, "network_traffic", R.drawable.ic_vector_network_traffic, context.getString(R.string.title_network_traffic));
        secondGrid.addFeatureItem(secondGrid.inflater, secondGrid.firstLine, "network_speed_test", R.drawable.ic_vector_speed_test, context.getString(R.string.title_speed_test));
        secondGrid.addFeatureItem(secondGrid.inflater, secondGrid.firstLine, "wifi_security", R.drawable.ic_vector_wifi_security, context.getString(R.string.title_wifi_security));

        // Group 3
        context = thirdGrid.getContext();
        thirdGrid.addFeatureItem(thirdGrid.inflater, thirdGrid.firstLine, "app_lock", R.drawable.ic_vector_applock, context.getString(R.string.title_app_lock));
        thirdGrid.addFeatureItem(thirdGrid.inflater, thirdGrid.firstLine, "secure_browser", R.drawable.ic_vector_secure_browser_toolkit, context.getString(R.string.title_secure_browser));
        thirdGrid.addFeatureItem(thirdGrid.inflater, thirdGrid.firstLine, "permission_manager", R.drawable.ic_vector_permission_manager, context.getString(R.string.title_permission_manager));

        // Group 4
        context = fourthGrid.getContext();
        // The last group again splits six tiles, three on firstLine and three on secondLine.
        fourthGrid.addFeatureItem(fourthGrid.inflater, fourthGrid.firstLine, "similar_photos", R.drawable.ic_vector_similar_photos, context.getString(R.string.title_similar_photos));
        fourthGrid.addFeatureItem(fourthGrid.inflater, fourthGrid.firstLine, "big_files", R.drawable.ic_vector_big_files, context.getString(R.string.title_big_files));
        fourthGrid.addFeatureItem(fourthGrid.inflater, fourthGrid.firstLine, "whatsapp_cleaner", R.drawable.ic_vector_whatsapp_cleaner, context.getString(R.string.title_whatsapp_cleaner));
        fourthGrid.addFeatureItem(fourthGrid.inflater, fourthGrid.secondLine, "duplicate_files_cleaner", R.drawable.ic_vector_duplicate_files, context.getString(R.string.title_duplicate_files_cleaner));
        fourthGrid.addFeatureItem(fourthGrid.inflater, fourthGrid.secondLine, "empty_folder_cleaner", R.drawable.ic_vector_empty_folders, context.getString(R.string.title_empty_folder_cleaner));
        fourthGrid.addFeatureItem(fourthGrid.inflater, fourthGrid.secondLine, "screenshot_clean", R.drawable.ic_vector_screenshot_cleaner, context.getString(R.string.title_screenshot_clean));


        // Set click listener
        firstGrid.setFeatureItemListener(featureItemListener);
        // The listener is set only after all tiles have been added to each grid.
        secondGrid.setFeatureItemListener(featureItemListener);
        thirdGrid.setFeatureItemListener(featureItemListener);
        fourthGrid.setFeatureItemListener(featureItemListener);
    }
}
