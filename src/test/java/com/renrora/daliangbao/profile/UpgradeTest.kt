/*
 * Drives one super-personal account upgrade through the app's screens under Robolectric, checking
 * both the UI and the record the `server` keeps under "upgrades". `upgrades()` logs in the main
 * user, opens the user centre and waits for the three-option list. `reopen` relaunches that list
 * and follows the first option to whichever screen its current state leads to. The long test moves
 * one application through apply, pending, rejection, modification, a second rejection,
 * cancellation and history, and each step relies on the server state the previous step left. The
 * short test checks that refusing the agreement closes the form.
 */
package com.renrora.daliangbao.profile

import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.renrora.daliangbao.R
import com.renrora.daliangbao.activity.functionUpgrade.FunctionUpgradeAct
import com.renrora.daliangbao.activity.functionUpgrade.MotifySuperPersonAct
import com.renrora.daliangbao.activity.functionUpgrade.SuperPersonAct
import com.renrora.daliangbao.activity.functionUpgrade.UpgradeCommiteFailAct
import com.renrora.daliangbao.activity.functionUpgrade.UpgradeCommiteSuccessAct
import com.renrora.daliangbao.activity.functionUpgrade.UpgradeHistoryAct
import com.renrora.daliangbao.activity.userCenter.UserCenterAct
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The account upgrade, applied, reviewed, modified, cancelled and its history. */
class UpgradeTest : ProfileCase() {

    /**
     * Logs in before opening the centre, because the centre only loads account data for a
     * logged-in user. It then waits for the account number so the menu row is ready, and for
     * exactly three rows so that items 0 and 1 exist.
     */
    private fun upgrades(): FunctionUpgradeAct {
        mainUser()
        val centre = launch(UserCenterAct::class.java)
        waitFor("user data") { texts(centre).contains("13800138000") }
        click(centre, R.id.list_item_4)
        val up = next(centre, FunctionUpgradeAct::class.java) as FunctionUpgradeAct
        waitFor("options") { rows(up.recyclerView) == 3 }
        return up
    }

    /**
     * Reads a field from the first stored upgrade record. It needs at least one record, so it
     * cannot be called once the application has been cancelled and the list is "[]".
     */
    private fun upgrade(field: String) = JSONArray(server.data("upgrades")).getJSONObject(0).getString(field)

    /** The options screen as it shows again (it reloads on every resume), then its first option opened. */
    private fun reopen(state: String): android.app.Activity {
        val up = launch(FunctionUpgradeAct::class.java)
        // Waits until row 0 shows the expected state text, so the click follows the server's
        // latest review. `next(up)` is not given a class, and each caller asserts which screen
        // opened.
        waitTry(state) { texts(item(up.recyclerView, 0)).contains(state) }
        click(item(up.recyclerView, 0).findViewById(R.id.supper_person_layout))
        return next(up)
    }

    @Test
    fun applyReviewModifyCancelAndHistory() {
        val up = upgrades()
        assertTrue(texts(up).containsAll(listOf("超级个人", "个体户", "企业")))
        assertTrue(up.tipsTv.text.contains("普通用户"))
        // Row 1 only toasts and opens nothing; row 0 is the option that leads to the form.
        click(item(up.recyclerView, 1).findViewById(R.id.supper_person_layout))
        waitToast("敬请期待")
        click(item(up.recyclerView, 0).findViewById(R.id.supper_person_layout))
        val apply = next(up, SuperPersonAct::class.java)
        // The agreement dialog opens with the form, and it has to be accepted through commit_tv
        // before the form can be used.
        waitFor("treaty") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("超级个人用户服务协议") })
        click(dialogView(R.id.commit_tv))
        // The checks run in a fixed order: warehouse type, then a person count, then the 50 cap.
        // "60000000000" is above the Int range, yet it still gets the cap message.
        click(apply, R.id.upgrade_text); assertEquals("请选择仓库类型", toast())
        click(apply.findViewById<RadioButton>(R.id.no_ware_house))
        click(apply, R.id.upgrade_text); assertEquals("请设置使用人数", toast())
        apply.findViewById<EditText>(R.id.person_num_edt).setText("60")
        click(apply, R.id.upgrade_text); assertEquals("最大限制50人", toast())
        apply.findViewById<EditText>(R.id.person_num_edt).setText("60000000000")
        click(apply, R.id.upgrade_text); assertEquals("最大限制50人", toast())
        apply.findViewById<EditText>(R.id.person_num_edt).setText("5")
        click(apply, R.id.upgrade_text)
        // A successful submit finishes the form and starts the success screen, which echoes the
        // choices. The stored orgState "1" is what the later reopen treats as "待审核".
        waitFor("submitted") { apply.isFinishing }
        val done = next(apply, UpgradeCommiteSuccessAct::class.java)
        assertTrue(texts(done).containsAll(listOf("超级个人", "无库", "5")))
        assertEquals("1", upgrade("orgState"))

        val pending = reopen("待审核")
        assertEquals(UpgradeCommiteSuccessAct::class.java, pending.javaClass)
        waitFor("pending detail") { texts(pending).containsAll(listOf("超级个人", "无库", "5")) }

        // Passing false rejects the application with the given reason, so row 0 then shows "审核失败"
        // and opens the failure screen instead.
        server.reviewUpgrade(upgrade("orgID"), false, "人数不符")
        val failed = reopen("审核失败")
        assertEquals(UpgradeCommiteFailAct::class.java, failed.javaClass)
        waitFor("rejected detail") { texts(failed).contains("5") }
        click(failed, R.id.modify_tv)
        val modify = next(failed, MotifySuperPersonAct::class.java)
        // The modify form is filled in from the stored application, so the no-warehouse choice is
        // already checked.
        assertTrue(modify.findViewById<RadioButton>(R.id.no_ware_house).isChecked)
        modify.findViewById<EditText>(R.id.person_num_edt).setText("80000000000")
        click(modify, R.id.commit_tv); assertEquals("最大限制50人", toast())
        modify.findViewById<EditText>(R.id.person_num_edt).setText("8")
        click(modify, R.id.commit_tv)
        waitFor("modified") { modify.isFinishing }
        val again = next(modify, UpgradeCommiteSuccessAct::class.java)
        waitFor("modified detail") { texts(again).contains("8") }
        // A modified application goes back to orgState "1".
        assertEquals("1", upgrade("orgState"))

        server.reviewUpgrade(upgrade("orgID"), false, "再议")
        val failed2 = reopen("审核失败")
        waitFor("rejected again") { texts(failed2).contains("8") }
        click(failed2, R.id.modify_tv)
        val cancel = next(failed2, MotifySuperPersonAct::class.java)
        // Cancelling from the modify form deletes the record, which leaves "upgrades" empty.
        click(cancel, R.id.cancle_tv)
        waitToast("取消成功")
        assertEquals("[]", server.data("upgrades"))

        // `up` is the first options screen opened in this test. Its history list should hold two
        // entries after these steps, and row 0 mentions the no-warehouse choice.
        click(up, R.id.history_img)
        val history = next(up, UpgradeHistoryAct::class.java)
        val rv = history.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("history") { rows(rv) == 2 }
        assertTrue(texts(item(rv, 0)).any { it.contains("无库") })
    }

    @Test
    fun refusingTheTreatyLeaves() {
        val up = upgrades()
        click(item(up.recyclerView, 0).findViewById(R.id.supper_person_layout))
        val apply = next(up, SuperPersonAct::class.java)
        waitFor("treaty") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Declining the agreement finishes the form at once, so no wait is needed before the
        // assertion.
        click(dialogView(R.id.cancel_tv))
        assertTrue(apply.isFinishing)
    }
}
