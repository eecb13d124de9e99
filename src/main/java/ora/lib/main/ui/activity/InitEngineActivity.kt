/*
 * Runs a timed setup screen that lists six device facts in a RecyclerView while a Lottie animation
 * and a ring sweep play. The Start button stays disabled until the ring finishes. All delayed work
 * goes through one main-looper Handler. In onCreate, one runnable is posted per item at fixed
 * offsets, from 1 s up to 8.2 s. The engine step can be stretched by waitForEngineInit, which
 * re-posts until its count runs out and then calls showCompletion. That method finishes the
 * animations, marks the engine row done and schedules the next step. onDestroy clears every
 * pending post, so nothing runs against a destroyed activity.
 */
package ora.lib.main.ui.activity

import actions.DispatchAction
import app.ui.list.InitEngineAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.j_2
import androidx.browser.trusted.h_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.ui.sticky.ClickDispatcher
import clean.master.battery.antivirus.ora.R
import com.adtiny.core.d_2
import com.airbnb.lottie.LottieAnimationView
import com.applovin.exoplayer2.runnables.MultiTaskRunnable as e0_2
import com.applovin.exoplayer2.m.q_2
import app.main.EngineReadyCheckRunnable as WaitForEngineInitRunnable
import outline.s_2
import kotlin.math.ceil
import kotlin.math.sqrt
import app.ui.callback.FeatureTouchListener as DispatchTouchListener
import locale.LocaleHelper
import common.Logger
import engine.InitEngineItem
import base.BaseActivity
import ora.lib.application.ApplicationDelegateManager
import ora.lib.main.ui.view.InitEngineRingAnimView
import mvp.Presenter
import storage.StorageUtils
import tasks.DispatchTask
import app.ui.callbacks2.ResizeTouchListener
import strings.StringUtils

@SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
class InitEngineActivity : BaseActivity<Presenter>() {

    lateinit var recyclerView: RecyclerView
    val handler = Handler(Looper.getMainLooper())
    lateinit var adapter: InitEngineAdapter
    /**
     * The list is shared by reference with the adapter, so rows are the list positions in add
     * order.
     */
    val items: ArrayList<InitEngineItem> = ArrayList()

    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var ringAnimView: InitEngineRingAnimView
    lateinit var startButton: Button

    /**
     * Starts false. While it is false, Back does nothing on this screen.
     */
    var engineReady = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_engine)

        recyclerView = findViewById<RecyclerView>(R.id.rv_optimize_info)!!

        adapter = InitEngineAdapter(this)

        val layoutManager = SmoothScrollLayoutManager(this)

        recyclerView.layoutManager = layoutManager

        adapter.items = items
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        recyclerView.setOnTouchListener(DispatchTouchListener(1))

        lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_animation)!!
        lottieAnimationView.setMinAndMaxFrame("start")
        lottieAnimationView.repeatMode = ValueAnimator.RESTART
        lottieAnimationView.repeatCount = ValueAnimator.INFINITE
        lottieAnimationView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        lottieAnimationView.setAnimation("lottie/init_engine/init_engine/data.json")
        lottieAnimationView.setImageAssetsFolder("lottie/init_engine/init_engine/images")

        ringAnimView = findViewById<InitEngineRingAnimView>(R.id.ring_anim_view)!!

        startButton = findViewById<Button>(R.id.btn_start)!!
        startButton.setOnClickListener(ClickDispatcher(this, 17))

        lottieAnimationView.playAnimation()
        // The first sweep stops at 216 degrees, which is 60% of the ring, after 5000 ms.
        // showCompletion later carries it on to 360.
        ringAnimView.animateSweep(0f, 216f, 5000L, null)
        // The button is dimmed to 20% opacity and disabled for the whole timed sequence.
        startButton.isEnabled = false
        startButton.alpha = 0.2f
        val deviceItem = InitEngineItem(R.drawable.ic_init_engine_item_device,
            getString(R.string.device),
            Build.BRAND + " " + Build.MODEL)
        val osVersionItem = InitEngineItem(R.drawable.ic_init_engine_item_os_version,
            getString(R.string.text_system_os_version_label),
            "Android " + Build.VERSION.RELEASE)
        val resolutionItem = InitEngineItem(R.drawable.ic_init_engine_item_screen,
            getString(R.string.text_screen_resolution),
            s_2.getScreenResolutionText(this@InitEngineActivity))
        val densityLabel = getString(R.string.text_screen_density)
        val builder = StringBuilder()
        val displayMetrics = DisplayMetrics()
        (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(
            displayMetrics)
        val densityItem = InitEngineItem(R.drawable.ic_init_engine_item_screen,
            densityLabel,
            StringUtils.appendAndBuild(builder, displayMetrics.densityDpi, " DPI"))
        val storageItem = InitEngineItem(R.drawable.ic_init_engine_item_storage,
            getString(R.string.text_title_storage_used),
            String.format(LocaleHelper.getLocale(), "%d%%", StorageUtils.getUsedPercent()))

        val engineItem = InitEngineItem(R.drawable.ic_init_engine_item_engine,
            getString(R.string.text_init_engine),
            "")
        items.add(deviceItem)
        items.add(osVersionItem)
        items.add(resolutionItem)
        items.add(densityItem)
        items.add(storageItem)
        items.add(engineItem)
        adapter.notifyDataSetChanged()

        // The delays are measured from onCreate and are not chained: 1, 2, 3, 4 and 5 seconds,
        // then 8.2 seconds for the engine row. Each runnable gets this activity and its own item.
        postDelayedTask(e0_2(10, this, deviceItem), 1000)
        postDelayedTask(q_2(20, this, osVersionItem), 2000)
        postDelayedTask(androidx.constraintlayout.motion.widget.a_2(15, this, resolutionItem), 3000)
        postDelayedTask(h_2(21, this, densityItem), 4000)
        postDelayedTask(DispatchTask(11, this, storageItem), 5000)
        postDelayedTask(DispatchAction(17, this, engineItem), 8200)
    }

    fun showCompletion(engineItem: InitEngineItem) {
        // The sweep starts from lastSweepAngle, so the ring continues from wherever the first
        // sweep reached without jumping back.
        ringAnimView.animateSweep(ringAnimView.lastSweepAngle, 360f, 1000L, AccelerateInterpolator())
        // The 1500 ms delay is longer than the 1000 ms sweep, so this runnable runs after the ring
        // has reached 360.
        postDelayedTask(j_2(this, 19), 1500)
        // The infinite loop is replaced with the "end" segment played once and repeated once.
        lottieAnimationView.repeatCount = 1
        lottieAnimationView.setMinAndMaxFrame("end")
        engineItem.info = getString(R.string.done)
        engineItem.loading = false
        // Index 5 is engineItem only because it is added last; changing the add order breaks
        // this refresh.
        adapter.notifyItemChanged(5)
        recyclerView.setOnTouchListener(ResizeTouchListener(1))
    }

    // Re-posts itself until the remaining count is used up, then shows completion.
    fun waitForEngineInit(engineItem: InitEngineItem, myInterval: Long, remainTimes: Int) {
        // Zero and negative counts both end the wait immediately.
        if (remainTimes <= 0) {
            LOGGER.debug("delay ends: $remainTimes")
            showCompletion(engineItem)
            return
        } else {
            LOGGER.debug("delay init engine completion: $remainTimes")
            // The same interval and count are handed on. Any decrement is left to the posted
            // runnable.
            postDelayedTask(WaitForEngineInitRunnable(this, engineItem, myInterval, remainTimes), myInterval)
        }
    }

    /**
     * Every delay goes through this one handler so that onDestroy can cancel all of them with a
     * single call.
     */
    inline fun postDelayedTask(runnable: Runnable, delay: Long) {
        handler.postDelayed(runnable, delay)
    }

    fun openMainActivity() {
        // The target class is read from the application config on each call.
        val snapshot = ApplicationDelegateManager.instance.config.mainActivityClass
        val intent = Intent(this@InitEngineActivity, snapshot)
        startActivity(intent)
    }

    override fun onBackPressed() {
        // Both branches open the main screen and finish this activity. The first also makes an
        // extra call with the tag "I_InitEngine" before finishing.
        if (engineReady) {
            if (d_2.b().c()) {
                openMainActivity()
                d_2.b().h(this, "I_InitEngine", null)
                finish()
            } else {
                openMainActivity()
                finish()
            }
        } else {
            // 禁止回退键
        }
    }

    /**
     * Only smooth scrolling is changed. Layout and plain scrolling stay as in LinearLayoutManager.
     */
    class SmoothScrollLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun smoothScrollToPosition(recyclerView: RecyclerView, lstate: RecyclerView.State, position: Int) {

            val smoothScroller = FixedSpeedSmoothScroller(recyclerView.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
        class FixedSpeedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {

                // This uses integer division before the conversion, so the result is truncated. At
                // 440 dpi it gives 2000/440 = 4, meaning 4 ms per pixel, and at 160 dpi it gives
                // 12 ms.
                return (2000 / displayMetrics?.densityDpi!!).toFloat()

            }

            override fun calculateTimeForDeceleration(dx: Int): Int {
                // The deceleration time is made equal to the plain scrolling time, so with the
                // linear interpolator the whole move runs at one constant speed.
                return ceil(calculateTimeForScrolling(dx).toDouble()).toInt()
            }

            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                val dx = calculateDxToMakeVisible(targetView, horizontalSnapPreference)
                val dy = calculateDyToMakeVisible(targetView, verticalSnapPreference)
                // The straight-line distance is used, so a move of dx 0 and dy 300 at 4 ms per
                // pixel lasts about 1200 ms.
                val distance = sqrt((dx * dx + dy * dy).toDouble()).toInt()
                val time = calculateTimeForDeceleration(distance)
                // A time of 0 means the target is already in place, so no update is issued.
                if (time > 0) {
                    // The offsets are negated because calculateDx/DyToMakeVisible return how far
                    // the view must move, and the scroller needs the opposite scroll amount.
                    action.update(-dx, -dy, time, mLinearInterpolator)
                }
            }

        }
    }

    override fun onDestroy() {
        lottieAnimationView?.cancelAnimation()
        // Pending runnables hold this activity and its items. Removing them stops them from
        // touching views after destruction.
        handler.removeCallbacksAndMessages(null) // 移除所有的延迟任务
        super.onDestroy()
    }

    /**
     * Start was pressed after the engine finished: remembers that the engine was initialized
     * (main/engine_initialized) and goes on to the main screen, as Back does.
     */
    fun recordEngineInitialized() {
        getSharedPreferences("main", Context.MODE_PRIVATE)?.edit()?.putBoolean("engine_initialized", true)?.apply()
        // Unlike Back, this path does not finish the activity.
        openMainActivity()
    }

    companion object {
        /**
         * JvmField exposes the logger as a plain static field for Java callers.
         */
        @JvmField val LOGGER = Logger("InitEngineActivity")
    }
}
