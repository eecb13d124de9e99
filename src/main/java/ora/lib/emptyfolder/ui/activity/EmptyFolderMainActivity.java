/*
 * Entry screen of the empty folder cleaner. It records that the feature was opened, builds the
 * title bar and path list, and starts a permission check. Once permission is granted and an SD
 * card has no saved tree, the tree is requested once per activity instance before scanning;
 * otherwise the presenter scans right away. An empty result hands over to CleanEmptyFolderActivity
 * and closes this screen. Any other result shows the count, the paths and the clean controls.
 * onStart takes the persisted permission again for the saved SD card tree on every start.
 */
package ora.lib.emptyfolder.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ads.MultiTaskCallback;

import app.ui.callbacks.ViewClickHandler;

import app.ui.listener.ViewClickListener;

import callback.ActivityCallback;

import styling.RecyclerViewStyler;

import commonui.BaseMainActivity;

import clean.master.battery.antivirus.ora.R;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.internal.h0_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;

import mvp.PresenterBinding;

import tk.EmptyFolder;

import emptyfolderadapter.EmptyFolderAdapter;

import emptyfoldercontract.EmptyFolderMainPresenterContract;
import emptyfoldercontract.EmptyFolderMainView;

import folderscan.EmptyFolderFinder;

import ora.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;

@PresenterBinding(EmptyFolderMainPresenter.class)
public class EmptyFolderMainActivity extends BaseMainActivity<EmptyFolderMainPresenterContract> implements EmptyFolderMainView, ActivityCallback
{
    public View resultView;
    public TextView emptyFolderCountText;
    public View buttonsView;
    public TextView foundCountText;
    /**
     * Assigned only in onPermissionsGranted, so onScanComplete assumes a scan started from there.
     */
    public LottieAnimationView animationView;
    public View pathsView;
    public TextView checkText;
    public Button cleanButton;
    public EmptyFolderAdapter folderAdapter;
    /** Set once the SD card's tree was asked for, so that a refusal isn't asked again here. */
    private boolean sdcardTreeAsked;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //region:Marks whether the user has entered.
        SharedPreferences majorPreference = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        // The editor is used only when the preferences object exists, and the write is applied
        // asynchronously.
        SharedPreferences.Editor editor = majorPreference == null ? null : majorPreference.edit();
        if (editor != null) {
            editor.putBoolean("has_entered_empty_folder_cleaner", true);
            editor.apply();
        }
        //endregion
        setContentView(R.layout.activity_empty_folder_main);
        // The title bar gets a single settings button, plus a back handler and a title.
        java.util.ArrayList<TitleBar.ButtonItem> titleButtons = new ArrayList<>();
        TitleBar.IconRes settingsIcon = new TitleBar.IconRes(R.drawable.ic_vector_notification_clean_setting);
        TitleBar.TextRes settingsText = new TitleBar.TextRes(R.string.settings);
        titleButtons.add(new TitleBar.ButtonItem(settingsIcon, settingsText, new MultiTaskCallback(this, 18)));
        TitleBar.Configure configure = (TitleBar.Configure)((TitleBar)findViewById(R.id.title_bar)).getConfigure();
        TitleBar titleBar = configure.titleBar;
        titleBar.items = titleButtons;
        configure.setBackClickListener(new h0_2(this, 12));
        configure.setTitle(R.string.title_empty_folder_cleaner);
        configure.apply();
        resultView = findViewById(R.id.v_result);
        buttonsView = findViewById(R.id.v_buttons);
        emptyFolderCountText = (TextView)findViewById(R.id.tv_empty_folders_count);
        pathsView = findViewById(R.id.v_empty_folder_paths);
        foundCountText = (TextView)findViewById(R.id.tv_empty_folders_found);
        ThinkRecyclerView pathList = (ThinkRecyclerView)findViewById(R.id.rv_paths);
        cleanButton = (Button)findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ViewClickHandler(this, 9));
        checkText = (TextView)findViewById(R.id.tv_check);
        checkText.setOnClickListener(new ViewClickListener(this, 12));
        folderAdapter = new EmptyFolderAdapter();
        // The list's size does not depend on its content, so adapter changes skip a relayout of
        // the RecyclerView itself.
        pathList.setHasFixedSize(true);
        pathList.setLayoutManager(new LinearLayoutManager(this));
        pathList.setAdapter(folderAdapter);
        RecyclerViewStyler.applyStyle(pathList);
        // A scan starts only from onPermissionsGranted.
        checkPermissions();
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public final void onScanComplete(final List<EmptyFolder> emptyFolderItemList)
    {
        // The scanning animation is stopped and rewound before the finishing check, so it stops
        // even when the screen is closing.
        animationView.cancelAnimation();
        animationView.setProgress(0.0F);

        // A closing activity takes no further UI changes or hand-offs.
        if (isFinishing())
        {
            return;
        }

        // A null or empty list means nothing to clean. The clean screen opens with the no-clean
        // extra and no transition, and this screen finishes, so going back skips the scan.
        if ((emptyFolderItemList == null || emptyFolderItemList.isEmpty()))
        {
            Intent intent = new Intent(this, CleanEmptyFolderActivity.class);
            intent.putExtra("no_need_to_clean_empty_folder", true);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
        }
        else
        {
            buttonsView.setVisibility(View.VISIBLE);
            // With 5 folders found, the count reads "5" and the found message is formatted with 5.
            emptyFolderCountText.setText(String.valueOf(emptyFolderItemList.size()));
            foundCountText.setText(getString(R.string.text_msg_empty_folders_found, Integer.valueOf(emptyFolderItemList.size())));
            // The adapter gets the list directly, and the clean button and check link appear.
            folderAdapter.folders = emptyFolderItemList;
            cleanButton.setVisibility(View.VISIBLE);
            checkText.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void onPermissionsGranted()
    {
        // With an SD card and no tree saved for it, the tree is asked for first; the answer comes
        // back as a storage permission result, and the scan follows it.
        if (!sdcardTreeAsked && EmptyFolderFinder.removableStorage(this) != null
                && getSharedPreferences("empty_folder", Context.MODE_PRIVATE).getString("sdcard_top_tree_url", null) == null)
        {
            // Set before launching, so the next grant goes straight to the scan even if the user
            // saved no tree.
            sdcardTreeAsked = true;
            startActivityForResult(new Intent(this, RequireDocumentApiForSDCardActivity.class), REQUEST_STORAGE_PERMISSION);
            return;
        }
        ((EmptyFolderMainPresenterContract)getPresenter()).scanEmptyFolders();
        animationView = findViewById(R.id.lottie_animation);
        animationView.playAnimation();
    }
    
    @Override
    public final int getTitleResId()
    {
        return R.string.title_empty_folder_cleaner;
    }
    
    @Override
    public final void showResultPage()
    {
    
    }
    
    @Override
    public final void showFoundCount(final int folderCount)
    {
        // Makes the count area visible and shows the number found so far.
        resultView.setVisibility(View.VISIBLE);
        emptyFolderCountText.setText(String.valueOf(folderCount));
    }

    @Override
    public final void onPermissionsDenied()
    {

    }

    @Override
    public final Context getContext()
    {
        return this;
    }

    @Override
    public final String getInterstitialAdScene()
    {
        return null;
    }

    @Override
    public final void onBackPressed()
    {
        // Back first closes the path list when it is open, and leaves the screen only when the
        // list is hidden.
        if (pathsView.getVisibility() == View.VISIBLE)
        {
            pathsView.setVisibility(View.GONE);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // Keep the saved SD card tree access granted
        SharedPreferences majorPreference = getApplicationContext().getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        // This key is the same one onPermissionsGranted checks to decide whether to ask for the SD
        // card tree.
        String rootAndroidEntryUrl = majorPreference == null ? null : majorPreference.getString("sdcard_top_tree_url", null);
        Uri rootAndroidEntryUri = (rootAndroidEntryUrl != null) ? Uri.parse(rootAndroidEntryUrl) : null;
        if (rootAndroidEntryUri != null)
        {
            // Read and write access on the saved tree URI are taken again on every start.
            getContentResolver().takePersistableUriPermission(rootAndroidEntryUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
