/*
 * Checks that the manifest declares exactly two launcher activities and that both come up against
 * the test server. The splash screen is run through its delay so that it starts Home2Act. Home2Act
 * must show the place built from a location property and the four function entries, and tapping
 * the first function while logged out must lead to the new login screen. HomeAct is then launched
 * on its own. For each screen, the visible texts are printed and the decor view is rendered to a
 * PNG.
 */
package com.renrora.daliangbao

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.activity.home.Home2Act
import com.renrora.daliangbao.activity.home.HomeAct
import com.renrora.daliangbao.activity.home.SplashAct
import com.renrora.daliangbao.activity.login.LoginNewAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start: each launcher entry of the manifest (SplashAct, which opens Home2Act after 1.5 s, and the older home
 * HomeAct), each screen printed and drawn to target/start-<screen>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {
    /**
     * Relies on the class's native graphics mode so that draw produces real pixels. The decor view
     * must already be laid out, since a zero width or height makes createBitmap throw.
     */
    private fun show(screen: Activity) {
        println("screen: " + screen.javaClass.name)
        texts(screen).forEach { println("  " + it) }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder must exist under the working directory, or opening the stream throws.
        File("target/start-${screen.javaClass.simpleName}.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherEntriesStart() {
        // Hands the app a fixed location through a system property; the wait below expects the
        // city, district and street parts of it joined together.
        System.setProperty("daliangbao.location", "黑龙江省,哈尔滨市,道里区,中央大街,中央大街,中央大街1号,45.77,126.62")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val entries = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0)
        // Comparing sets checks both that each expected entry exists and that no other launcher
        // entry does.
        assertEquals(setOf(SplashAct::class.java.name, HomeAct::class.java.name), entries.map { it.activityInfo.name }.toSet())

        val splash = launch(SplashAct::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        // Advances the main looper clock by the splash delay so that the posted start of the home
        // screen runs.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // Robolectric only records the start, so next builds the started screen itself.
        val home = next<Home2Act>(splash)
        // Polls because the place text only appears once the work off the main thread has
        // delivered it.
        waitFor("the place") { "哈尔滨市道里区中央大街" in texts(home) }
        show(home)
        assertTrue(texts(home).containsAll(listOf("入粮", "出粮", "报表", "资讯")))
        // a function that needs a login sends a logged-out user to the login screen
        home.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        // The started-screen queue belongs to the application and next(splash) already took
        // Home2Act off it, so this reads the first screen started after that.
        assertEquals(LoginNewAct::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // launch clears the shared queue, so nothing the first screens started carries over into
        // this part.
        val older = launch(HomeAct::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        waitFor("the function menu") { texts(older).containsAll(listOf("入粮", "出粮", "报表", "资讯")) }
        show(older)
    }
}
