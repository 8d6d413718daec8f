/*
 * Robolectric tests of ApplicationManager: one observer writes each install or delete callback
 * into results, so a single list comparison checks order, path or package and return code at once;
 * 1 is what DeviceManager reports for an existing file and for every delete.
 */
package com.cynevo.content.pm

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ApplicationManagerTest {
    private val results = mutableListOf<String>()
    private val observer = object : OnFinishObserver {
        override fun packageInstalled(packageName: String, returnCode: Int) {
            results += "installed $packageName $returnCode"
        }

        override fun packageDeleted(packageName: String, returnCode: Int) {
            results += "deleted $packageName $returnCode"
        }
    }
    private val context = RuntimeEnvironment.getApplication()
    private val manager = ApplicationManager(context).apply { setOnInstalledPackaged(observer) }

    @Test
    fun installsAndRemovesThroughDeviceManager() {
        // A real empty temp file, so DeviceManager's isFile check passes and reports 1.
        val apk = File.createTempFile("app", ".apk")
        manager.installPackage(context, apk.path)
        manager.installPackage(context, apk)
        manager.deletePackage("com.example.app")
        assertEquals(
            listOf("installed ${apk.path} 1", "installed ${apk.path} 1", "deleted com.example.app 1"),
            results
        )
    }

    @Test
    fun missingFileIsRefusedBeforeDeviceManager() {
        // The missing path must throw before DeviceManager is reached, so no callback is recorded.
        assertThrows(IllegalArgumentException::class.java) { manager.installPackage(context, "/no/such/app.apk") }
        assertEquals(emptyList<String>(), results)
    }

    @Test
    fun withoutObserverResultsAreDropped() {
        // Clearing the observer must drop both later results instead of failing.
        manager.setOnInstalledPackaged(null)
        manager.installPackage(context, File.createTempFile("app", ".apk"))
        manager.deletePackage("com.example.app")
        assertEquals(emptyList<String>(), results)
    }
}
