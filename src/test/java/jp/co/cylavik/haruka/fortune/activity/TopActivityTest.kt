/*
 * Robolectric tests of TopActivity's fortune flow and of the profile screen, run against the local
 * FortuneApiServer. Each test opens Top and waits for its menu fetch, picks menus through the list
 * dialog, and taps the first number or card. It then moves the paused main looper on so that
 * animations and posted callbacks run. Alerts are checked by message and answered with OK, and
 * started screens are read from the activity's shadow.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import io.realm.Realm
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.host.FortuneApiServer
import jp.co.cylavik.haruka.fortune.host.idleUntil
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams
import jp.co.cylavik.haruka.fortune.model.realm.RealmManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TopActivityTest {

    @Before
    fun setUp() {
        // start does nothing after its first call in the JVM, so every test can call it.
        FortuneApiServer.start()
        Realm.getDefaultInstance().deleteAll()
    }

    /**
     * The app's two-person check treats this profile as lacking a partner, because the partner
     * last name is empty by default. The stub server joins last and first names, so it still sees
     * the partner タロウ and its results read "ヤマダハナコさんと…".
     */
    private fun register(partnerLastName: String = "") = RealmManager().saveProfile(ProfileParams().also {
        it.lastNameKana = "ヤマダ"
        it.firstNameKana = "ハナコ"
        it.targetLastNameKana = partnerLastName
        it.targetFirstNameKana = "タロウ"
    })

    // The Top screen as the launcher starts it, once its menu list has arrived
    private fun startTop(): TopActivity {
        val activity = Robolectric.buildActivity(TopActivity::class.java).setup().get()
        // Top hides the bar only when the menu fetch succeeds, so the menu buttons have their
        // listeners after this.
        idleUntil { activity.findViewById<ProgressBar>(R.id.progressBar).visibility == View.INVISIBLE }
        return activity
    }

    private fun pick(activity: TopActivity, menuId: Int, index: Int) {
        activity.findViewById<Button>(menuId).performClick()
        // The latest alert is TopActivity.setMenu's title list. Its index follows the order of
        // that button's itemcd list in Prefix.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    /**
     * Runs the main-looper tasks due within ms of virtual time, such as delayed animation steps.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun tapNumber(activity: TopActivity) = activity.findViewById<RelativeLayout>(R.id.numParentView).getChildAt(0).performClick()

    private fun tapCard(activity: TopActivity) = activity.findViewById<RelativeLayout>(R.id.topTarotParentView).getChildAt(0).performClick()

    // Checks the latest alert's message, presses OK and returns the screen it started
    private fun pressOk(activity: TopActivity, message: String): String? {
        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(message, shadowOf(alert).message.toString())
        // Clicking the positive button runs the OK action. idle then runs whatever that action
        // posted.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Because the intent is consumed, each call sees only starts made since the previous one.
        // null means OK started nothing.
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    private fun awaitResultScreen(activity: TopActivity): ResultActivity {
        // peekNextStartedActivity waits without consuming, so the intent is still there to check
        // and pass on.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, intent.component!!.className)
        // By the time ResultActivity is started, the flow has hidden the progress bar again.
        assertEquals(View.INVISIBLE, activity.findViewById<ProgressBar>(R.id.progressBar).visibility)
        return Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()
    }

    private fun text(activity: ResultActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun menusShowTheFetchedTitlesAndButtonsOpenTheScreens() {
        val activity = startTop()
        pick(activity, R.id.seeThroughSelectedMenu, 1)
        assertEquals("今年のあなたの運勢", activity.findViewById<Button>(R.id.seeThroughSelectedMenu).text.toString())
        // setMenu stores the picked index, not the itemcd.
        assertEquals(1, activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag)
        pick(activity, R.id.topTarotSelectedMenu, 3)
        assertEquals("あの人の本当の気持ち", activity.findViewById<Button>(R.id.topTarotSelectedMenu).text.toString())

        mapOf(R.id.fortuneTellerButton to FortuneTellerActivity::class.java, R.id.divinationIntroductionButton to DivinationIntroductionActivity::class.java,
            R.id.fortuneAppNaviButton to FortuneAppNaviActivity::class.java, R.id.profileButton to RegisterActivity::class.java).forEach { (id, screen) ->
            activity.findViewById<Button>(id).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun numberFortuneSendsTheResultAndShowsIt() {
        register()
        val activity = startTop()
        tapNumber(activity)
        // Tapping before a menu is picked gives an alert with an empty message, and its OK starts
        // nothing.
        assertEquals(null, pressOk(activity, ""))

        pick(activity, R.id.seeThroughSelectedMenu, 0)
        tapNumber(activity)
        idle(1500)
        // After 1.5 s the light has faded in and grown to scale 1000, and the request is still
        // running.
        assertEquals(1f, activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight).alpha)
        assertEquals(1000f, activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight).scaleX)
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.progressBar).visibility)

        val result = awaitResultScreen(activity)
        assertEquals("名前が示すあなたの本質", text(result, R.id.resultTitle))
        assertTrue(text(result, R.id.preResultText).startsWith("ヤマダハナコさんの運命数は"))
        assertTrue(text(result, R.id.resultText).startsWith("ヤマダハナコさんと"))
        // the recommend menus of the number section
        assertNotEquals("", activity.spm.getPreResult(Prefix.seeThroughRecommendItemcd[1]))
        // The profile id is 1 because saveProfile numbers from 1. The second number-section
        // recommend menu also received both texts.
        assertNotEquals(null, activity.realmManager.getResult(Prefix.seeThroughRecommendItemcd[1], 1))
    }

    @Test
    fun tarotFortuneGathersTheCardsThenSendsTheResult() {
        register()
        val activity = startTop()
        pick(activity, R.id.topTarotSelectedMenu, 1)
        tapCard(activity)
        idle(2000)
        val parent = activity.findViewById<RelativeLayout>(R.id.topTarotParentView)
        val card = parent.getChildAt(0)
        // After 2 s the first card's centre sits at its parent's centre, within a pixel.
        assertEquals(parent.width / 2f, card.x + card.width / 2, 1f)
        idle(2000)
        // The light grows only in the next 2 s, after the cards have gathered.
        assertEquals(1000f, activity.findViewById<ImageView>(R.id.topTarotAnimationLight).scaleY)

        val result = awaitResultScreen(activity)
        assertEquals("近い未来に起こること", text(result, R.id.resultTitle))
        assertNotEquals("", activity.spm.getPreResult(Prefix.tarotRecommendItemcds[0]))
    }

    @Test
    fun twoPersonMenuWithoutPartnerOpensTheProfileScreen() {
        // no profile at all, number fortune
        var activity = startTop()
        pick(activity, R.id.seeThroughSelectedMenu, 2)
        tapNumber(activity)
        // a dismissed alert leaves the numbers tappable
        val dismissed = ShadowAlertDialog.getLatestAlertDialog()
        // cancel closes the alert without OK, so no screen opens, and tapping again raises a new
        // alert.
        dismissed.cancel()
        tapNumber(activity)
        assertNotSame(dismissed, ShadowAlertDialog.getLatestAlertDialog())
        // Even with no profile at all, the expected alert for this menu is the shortage one, not
        // the no-profile one.
        assertEquals(RegisterActivity::class.java.name, pressOk(activity, Prefix.preResultProfileShortageSubMessage))

        // a profile without partner, tarot fortune
        register()
        activity = startTop()
        pick(activity, R.id.topTarotSelectedMenu, 3)
        tapCard(activity)
        // With register()'s empty partner last name, tarot menu 3 also leads to the shortage
        // alert.
        assertEquals(RegisterActivity::class.java.name, pressOk(activity, Prefix.preResultProfileShortageSubMessage))
    }

    @Test
    fun noProfileAlertsAndOpensTheProfileScreen() {
        val activity = startTop()
        pick(activity, R.id.seeThroughSelectedMenu, 0)
        tapNumber(activity)
        // The idle lets the tap's delayed steps run before the alert is read.
        idle(1500)
        assertEquals(RegisterActivity::class.java.name, pressOk(activity, Prefix.preResultProfileNothingSubMessage))
    }

    @Test
    fun refusedCallShowsTheConnectionErrorAndHidesTheProgressBar() {
        register()
        val activity = startTop()
        // free999 is not in the stub server's menu list, so the pre-result request gets a 404 and
        // the flow takes its failure path.
        activity.sendResult("free999", activity.realmManager.getProfiles(), "TopActivity")
        assertEquals(View.VISIBLE, activity.findViewById<ProgressBar>(R.id.progressBar).visibility)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // OK on the connection-error alert starts nothing and hides the bar.
        assertEquals(null, pressOk(activity, Prefix.connectionErrorSubMessage))
        assertEquals(View.INVISIBLE, activity.findViewById<ProgressBar>(R.id.progressBar).visibility)
    }

    @Test
    fun profileScreenNeedsOwnNamesAndSavesTheProfile() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.lastNameKana).setText("ヤマダ")
        activity.findViewById<Button>(R.id.registerButton).performClick()
        assertEquals("自分の名前を入力してください。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Only the last name is given, so the alert shows and no profile is saved.
        assertEquals(0, activity.realmManager.getProfiles().size)

        activity.findViewById<EditText>(R.id.firstNameKana).setText("ハナコハナコハナコ")
        activity.findViewById<Button>(R.id.registerButton).performClick()
        val profile = activity.realmManager.getLastProfile()!!
        // The input filter keeps 8 of the 9 characters set.
        assertEquals("ハナコハナコハナ", profile.firstNameKana)
        assertEquals("", profile.targetLastNameKana)
        assertTrue(activity.isFinishing)
    }
}
