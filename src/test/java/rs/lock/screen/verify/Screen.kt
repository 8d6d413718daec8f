/*
 * Test helpers that start MainActivity as the configurator does, drive its frames and read or
 * click its Compose semantics tree, plus readers for the settings broadcasts and the asset
 * scripts. Frames run only when the main looper is idled with time, so every check of the screen
 * goes through waitFor or settle.
 */
package rs.lock.screen.verify

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** MainActivity started as the configurator starts it; frames advance only through [waitFor]. */
internal fun launchAsConfigurator(
    uuid: String?,
    configurator: String? = "rs.device.configurator",
    referrer: String = "android-app://rs.device.configurator"
): ActivityController<MainActivity> {
    // Paused choreographer with 16 ms frames: each 16 ms idle step in waitFor or settle draws one
    // frame.
    ShadowChoreographer.setPaused(true)
    ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra(WakeLockReceiverNext.CONFIGURED_KEY, configurator)
        .putExtra(Intent.EXTRA_REFERRER, Uri.parse(referrer))
    // A null uuid leaves the extra out, testing the path with no code.
    uuid?.let { intent.putExtra("uuid", it) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

/** Advances the main looper a frame at a time until [done] holds, as DataStore works on other threads. */
internal fun waitFor(what: String, done: () -> Boolean) {
    // At most 500 steps, about 8 s of looper time and at least 5 s real, before failing.
    repeat(500) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // The real sleep gives DataStore's threads time to finish.
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** Lets pending work run for a while, for checks that something did not happen. */
internal fun settle() {
    // 40 steps: 640 ms of looper time and at least 200 ms real.
    repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(5)
    }
}

/**
 * Depth-first search for the first view that is a Compose root.
 */
private fun View.composeRoot(): ViewRootForTest? =
    this as? ViewRootForTest ?: (this as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() }
    }

/** The merged semantics nodes of the activity's screen. */
internal fun Activity.nodes(): List<SemanticsNode> {
    val all = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        all += node
        node.children.forEach(::walk)
    }
    waitFor("the screen") { window.decorView.composeRoot() != null }
    walk(window.decorView.composeRoot()!!.semanticsOwner.rootSemanticsNode)
    return all
}

internal fun SemanticsNode.labels(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

internal fun Activity.texts(): List<String> = nodes().flatMap { it.labels() }

/** Clicks the control that shows [label] as its text or its description. */
internal fun Activity.click(label: String) {
    // first throws if no clickable node carries the label, which fails the test.
    val node = nodes().first { label in it.labels() && it.config.getOrNull(SemanticsActions.OnClick) != null }
    // Runs the click action directly, without a touch event.
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

internal const val SETTING_ACTION = "rs.master.SETTING_ACTION"

/**
 * Every broadcast with that action the application has sent during the test.
 */
internal fun sentSettings(): List<Intent> =
    shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.filter { it.action == SETTING_ACTION }

/**
 * Relative path: tests must run with the module directory as working directory.
 */
internal fun script(name: String): String = java.io.File("src/main/assets/$name").readText()
