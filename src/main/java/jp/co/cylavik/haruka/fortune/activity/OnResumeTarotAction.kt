/*
 * Sets up the top tarot card area: each child view of the tarot parent layout gets an endless
 * up-and-down bob animation and a click listener. The first accepted tap checks that a menu item
 * was chosen and, for items that need a partner, that a partner profile exists. It then slides
 * every card toward the parent's center over two seconds and hands over to a delayed action. The
 * local isNeverTouch flag is captured by all the listeners, so this sequence runs at most once per
 * invoke, and the animator list is indexed in step with the child order.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Point
import android.widget.Button
import android.widget.RelativeLayout
import io.realm.RealmResults
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.CommonMethods
import jp.co.cylavik.haruka.fortune.commons.showAlertDialog
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams

class OnResumeTarotAction(val activity: TopActivity, val profileDatas: RealmResults<ProfileParams>): () -> Unit {
    override fun invoke() {
        // Shared by every card's listener; once it is cleared, later taps on any card do nothing.
        var isNeverTouch = true

        // Index i holds the animator for child i, and the click handler relies on this to end each
        // card's bob by the same index.
        val neverTouchedAnimators = ArrayList<ObjectAnimator>()
        activity.findViewById<RelativeLayout>(R.id.topTarotParentView).let {
            for (i in 0 until it.childCount) {
                val v = activity.findViewById<RelativeLayout>(R.id.topTarotParentView).getChildAt(i)
                // With a single value, the animator runs from the current translationY to 10 px;
                // with a 1000 ms duration and REVERSE, one full bob up and back takes 2000 ms and
                // repeats forever.
                neverTouchedAnimators.add(ObjectAnimator.ofFloat(v, "translationY", 10f))
                neverTouchedAnimators[i].duration = 1000
                neverTouchedAnimators[i].repeatCount = ValueAnimator.INFINITE
                neverTouchedAnimators[i].repeatMode = ValueAnimator.REVERSE
                neverTouchedAnimators[i].start()

                v.setOnClickListener {
                    if (isNeverTouch) {
                        // A tap while the menu button still shows its prompt text means no item
                        // was chosen, so only an alert is shown and the flag stays set.
                        if (activity.findViewById<Button>(R.id.topTarotSelectedMenu).text == "占う項目を選択してください▼") {
                            showAlertDialog(activity, "占う項目を選択してください。", "", "OK", {})
                        } else {
                            // The button's tag holds the chosen menu index as text, which selects
                            // the item code from Prefix.tarotRecommendItemcds.
                            val itemcd = Prefix.tarotRecommendItemcds[activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString().toInt()]
                            val targetContentsInfoParams = activity.realmManager.getContentsInfo(Prefix.appCode, itemcd)
                            val profileParams = activity.realmManager.getLastProfile()
                            // A person value of "2" needs a partner profile; no profile at all counts
                            // as a missing partner. Returning here keeps isNeverTouch true, so the
                            // user can tap again after registering.
                            if (targetContentsInfoParams.person == "2" && profileParams?.targetLastNameKana ?: "" == "") {
                                showAlertDialog(activity, Prefix.preResultProfileShortageMainMessage, Prefix.preResultProfileShortageSubMessage, "OK") {
                                    activity.presentNextActivity(activity, Intent(activity, RegisterActivity::class.java), false, "right")
                                }
                                return@setOnClickListener
                            }

                            for (j in 0 until activity.findViewById<RelativeLayout>(R.id.topTarotParentView).childCount) {
                                val childView = activity.findViewById<RelativeLayout>(R.id.topTarotParentView).getChildAt(j)
                                // Stops the bob so it no longer drives translationY while the move
                                // animations below run.
                                neverTouchedAnimators[j].end()

                                // 中心位置に移動
                                val center = Point(
                                        activity.findViewById<RelativeLayout>(R.id.topTarotParentView).width / 2,
                                        activity.findViewById<RelativeLayout>(R.id.topTarotParentView).height / 2)
                                // Example: a 600x800 parent gives a center of (300,400); a 100x150
                                // card at x=50, y=100 has its center at (100,175), so its
                                // translation targets become (200,225).
                                val childCenterPos = Point(
                                        (childView.x + childView.width / 2).toInt(),
                                        (childView.y + childView.height / 2).toInt())
                                val moveDistance = Point(center.x - childCenterPos.x, center.y - childCenterPos.y)
                                ObjectAnimator.ofFloat(childView, "translationX", moveDistance.x.toFloat()).apply {
                                    duration = 2000
                                    start()
                                }
                                ObjectAnimator.ofFloat(childView, "translationY", moveDistance.y.toFloat()).apply {
                                    duration = 2000
                                    start()
                                }
                            }
                            // 2秒後に次の処理を実行
                            CommonMethods.delayProcess(2000, TopTarotDelayAction(this))

                            // Cleared only after the moves start, so the alert and missing-partner
                            // paths above leave the cards tappable.
                            isNeverTouch = false
                        }
                    }
                }
            }
        }
    }
}
