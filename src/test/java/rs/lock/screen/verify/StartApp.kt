/*
 * Draws the launched screen into a bitmap, which needs NATIVE graphics mode, and lists its texts.
 */
package rs.lock.screen.verify

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start, outside the test run: opens MainActivity as the configurator does, with the
 * uuid given by -Duuid, prints the texts on the screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Without -Duuid the property is null and no uuid extra is sent.
        val activity = launchAsConfigurator(System.getProperty("uuid")).get()
        settle()
        activity.texts().forEach(::println)
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The screen.png property overrides the output path.
        val png = File(System.getProperty("screen.png", "target/screen.png"))
        // PNG is lossless, so the quality 100 is ignored.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${png.absolutePath}")
    }
}
