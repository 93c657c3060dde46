/*
 * Starts looping drift animations on the ten number images and puts a click listener on each child
 * of the number container. A click first checks that a menu item is chosen and, for content whose
 * person field is "2", that the last profile has a partner kana surname; failing either shows an
 * alert. Otherwise the light image fades in and scales up for 1.5 seconds, after which the
 * activity sends the result for the chosen item with the given profile data. A flag shared by all
 * listeners lets only one click reach that point.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import io.realm.RealmResults
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.CommonMethods
import jp.co.cylavik.haruka.fortune.commons.showAlertDialog
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams

/**
 * 数字画像のアニメーション実行とタップ時の処理
 */
internal class NumParentAnimation(private val activity: TopActivity, private val profileDatas: RealmResults<ProfileParams>): () -> Unit {

    /**
     * Must run after the activity's layout holds numParentView, num1 to num10, the menu button and
     * the light image, since every view is looked up by ID and used without a null check.
     */
    override fun invoke() {

        // Shared by every child's listener, so only the first tap that gets past the menu and
        // partner checks is handled.
        var isNeverTouch = true

        // Animations and listeners are both set up inside this loop, so an empty container starts
        // no animations and gets no listeners.
        val childNum = activity.findViewById<RelativeLayout>(R.id.numParentView).childCount
        for (i in 0 until childNum) {

            val view = activity.findViewById<RelativeLayout>(R.id.numParentView).getChildAt(i)

            // num1 to num4 shift left by 180 and num5 to num8 right by 180, each with its own
            // vertical offset, while num9 and num10 move only vertically, up 300 and down 300.
            val objectAnimator: MutableList<ObjectAnimator> = arrayListOf()
            val objectAnimatorNum1x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num1), "translationX", -180f)
            objectAnimator.add(objectAnimatorNum1x)
            val objectAnimatorNum1y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num1), "translationY", 140f)
            objectAnimator.add(objectAnimatorNum1y)
            val objectAnimatorNum2x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num2), "translationX", -180f)
            objectAnimator.add(objectAnimatorNum2x)
            val objectAnimatorNum2y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num2), "translationY", -60f)
            objectAnimator.add(objectAnimatorNum2y)
            val objectAnimatorNum3x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num3), "translationX", -180f)
            objectAnimator.add(objectAnimatorNum3x)
            val objectAnimatorNum3y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num3), "translationY", -260f)
            objectAnimator.add(objectAnimatorNum3y)
            val objectAnimatorNum4x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num4), "translationX", -180f)
            objectAnimator.add(objectAnimatorNum4x)
            val objectAnimatorNum4y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num4), "translationY", 340f)
            objectAnimator.add(objectAnimatorNum4y)
            val objectAnimatorNum5x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num5), "translationX", 180f)
            objectAnimator.add(objectAnimatorNum5x)
            val objectAnimatorNum5y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num5), "translationY", -140f)
            objectAnimator.add(objectAnimatorNum5y)
            val objectAnimatorNum6x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num6), "translationX", 180f)
            objectAnimator.add(objectAnimatorNum6x)
            val objectAnimatorNum6y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num6), "translationY", 60f)
            objectAnimator.add(objectAnimatorNum6y)
            val objectAnimatorNum7x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num7), "translationX", 180f)
            objectAnimator.add(objectAnimatorNum7x)
            val objectAnimatorNum7y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num7), "translationY", 260f)
            objectAnimator.add(objectAnimatorNum7y)
            val objectAnimatorNum8x = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num8), "translationX", 180f)
            objectAnimator.add(objectAnimatorNum8x)
            val objectAnimatorNum8y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num8), "translationY", -340f)
            objectAnimator.add(objectAnimatorNum8y)
            val objectAnimatorNum9y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num9), "translationY", -300f)
            objectAnimator.add(objectAnimatorNum9y)
            val objectAnimatorNum10y = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.num10), "translationY", 300f)
            objectAnimator.add(objectAnimatorNum10y)

            // With one target value, each animator runs from the view's current translation to
            // that value; REVERSE with INFINITE repeats makes it swing back and forth every 2
            // seconds without end.
            objectAnimator.forEach {
                it.duration = 2000L
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.REVERSE
                it.start()
            }

            view.setOnClickListener {

                if (isNeverTouch) {
                    // The button still showing this prompt text means no item has been chosen, so
                    // only an alert appears and the flag stays set.
                    if (activity.findViewById<Button>(R.id.seeThroughSelectedMenu).text == "占う項目を選択してください▼") {
                        showAlertDialog(activity, "占う項目を選択してください。", "", "OK", EmptyAction)
                    } else {
                        // The button's tag carries the item index as text; a tag that does not
                        // parse as an integer makes toInt throw here.
                        val itemcd = Prefix.seeThroughRecommendItemcd[activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag.toString().toInt()]
                        val targetContentsInfo = activity.realmManager.getContentsInfo(Prefix.appCode, itemcd)
                        val lastProfileInfo = activity.realmManager.getLastProfile()
                        // Content with person "2" needs the partner's kana surname from the last
                        // saved profile before it can run.
                        if (targetContentsInfo.person == "2") {
                            // No profile at all counts as a missing partner.
                            if (lastProfileInfo?.targetLastNameKana ?: "" == "") {
                                // Pressing OK in this alert opens RegisterActivity so the profile
                                // can be completed.
                                showAlertDialog(activity, Prefix.preResultProfileShortageMainMessage, Prefix.preResultProfileShortageSubMessage, "OK", {

                                    // プロフィール画面へ遷移
                                    activity.presentNextActivity(activity, Intent(activity, RegisterActivity::class.java), false, "right")
                                })
                                // Leaves the listener, skipping the light and sendResult.
                                // isNeverTouch stays true, so the user can tap again.
                                return@setOnClickListener
                            }
                        }

                        // ライトの拡大など
                        val seeThroughAnimationLightAlpha = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "alpha", 0f,1f)
                        seeThroughAnimationLightAlpha.duration = 1500L
                        seeThroughAnimationLightAlpha.start()

                        // Scale grows from its current value to 1000 on both axes, so the light is
                        // blown up far past its normal size.
                        val seeThroughAnimationLightScaleX = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "scaleX", 1000f)
                        seeThroughAnimationLightScaleX.duration = 1500L
                        seeThroughAnimationLightScaleX.start()

                        val seeThroughAnimationLightScaleY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topSeeThroughAnimationLight), "scaleY", 1000f)
                        seeThroughAnimationLightScaleY.duration = 1500L
                        seeThroughAnimationLightScaleY.start()

                        // アニメーション終了後に結果を送信
                        CommonMethods.delayProcess(1500L, {

                            // The tag is read again when the delay ends, so the item sent is the
                            // one on the button at that moment rather than the itemcd checked
                            // above; the caller is reported as TopActivity.
                            activity.sendResult(Prefix.seeThroughRecommendItemcd[activity.findViewById<Button>(R.id.seeThroughSelectedMenu).tag.toString().toInt()], profileDatas, "TopActivity")
                        })

                        // Reached only when the light has started, so later taps on any number
                        // do nothing.
                        isNeverTouch = false
                    }
                }
            }
        }
    }
}
