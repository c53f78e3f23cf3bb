package com.renrora.daliangbao

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.activity.home.Home2Act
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

/** The start: the launcher activity of the manifest, then the home screen after 1.5 s, printed and drawn to a PNG. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest : AppTest() {
    @Test
    fun launcherReachesHome() {
        System.setProperty("daliangbao.location", "黑龙江省,哈尔滨市,道里区,中央大街,中央大街,中央大街1号,45.77,126.62")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<android.app.Activity>, launch).setup().get()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        val home = next<Home2Act>(splash)
        waitFor("the place") { "哈尔滨市道里区中央大街" in texts(home) }
        println("screen: " + home.javaClass.name)
        texts(home).forEach { println("  " + it) }
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(texts(home).containsAll(listOf("入粮", "出粮", "报表", "资讯")))

        // a function that needs a login sends a logged-out user to the login screen
        home.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        assertEquals(LoginNewAct::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
