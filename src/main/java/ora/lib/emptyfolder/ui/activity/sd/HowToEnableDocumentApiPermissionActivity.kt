/*
 * Shows one dialog over an otherwise empty activity, explaining how to make the SD card writable,
 * and closes the activity when that dialog goes away. The activity adds the dialog fragment only
 * on a fresh start, and the fragment builds its dialog from a custom layout whose picture depends
 * on the device maker. The fragment's dismiss handler is what ends the activity, so the activity's
 * lifetime is the dialog's lifetime.
 */
package ora.lib.emptyfolder.ui.activity.sd

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseProfileActivity
import clean.master.battery.antivirus.ora.R
import com.welvelix.common.ui.dialog.ThinkDialogFragment
import device.EmuiUtils
import device.OppoUtils
import outline.s_2

class HowToEnableDocumentApiPermissionActivity : BaseProfileActivity<mvp.Presenter>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the fragment manager is already restoring the earlier dialog
        // fragment, so showing another one here would stack two copies.
        if (savedInstanceState == null) {
            val dialogFragment = RequestSdcardPermissionDialogFragment()
            val args = Bundle()
            dialogFragment.arguments = args
            // This flag and the dialog's own setCancelable(false) are both set, so Back and
            // touches outside do not close the dialog.
            dialogFragment.isCancelable = false
            dialogFragment.show(supportFragmentManager, "RequestSdcardPermissionDialogFragment")
        }
    }

    class RequestSdcardPermissionDialogFragment : ThinkDialogFragment<androidx.fragment.app.FragmentActivity>() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = activity
            val builder = ThinkDialogFragment.Builder(activity)
            builder.setTitle(R.string.dialog_title_make_sdcard_writable)
            builder.positiveButtonText = getString(R.string.got_it)
            builder.positiveButtonListener = null
            val view = View.inflate(activity, R.layout.dialog_grant_sdcard_write_permission, null)
            val ivImg: ImageView = view.findViewById(R.id.iv_image)!!
            ivImg.setImageResource(
                when {
                    EmuiUtils.isEmui() -> R.drawable.img_sdcard_grant_permission_emui_v5_en
                    OppoUtils.isOppo() -> R.drawable.img_sdcard_grant_permission_oppo_v3_1_en
                    s_2.isSamsung() -> R.drawable.img_sdcard_grant_permission_samsung_v7_0_en
                    else -> R.drawable.img_sdcard_grant_permission_v7_0_en
                }
            )
            val tvMessage = view.findViewById<TextView>(R.id.tv_message)!!
            // The app name is passed as the format argument of the message string.
            tvMessage.text = getString(R.string.msg_request_sdcard_permission, getString(R.string.app_name))
            builder.customView = view
            val dialog = builder.create()
            dialog.setCancelable(false)
            return dialog
        }

        /**
         * Every dismissal closes the host activity.
         */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            finishHostActivity()
        }
    }
}
