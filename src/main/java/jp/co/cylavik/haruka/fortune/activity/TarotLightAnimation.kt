/*
 * Fades in and enlarges the tarot light image over two seconds, then has the activity send the
 * result for the item whose index is the tarot menu button's tag, together with the given profile
 * data.
 */
package jp.co.cylavik.haruka.fortune.activity

import android.animation.ObjectAnimator
import android.widget.Button
import android.widget.ImageView
import io.realm.RealmResults
import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.R
import jp.co.cylavik.haruka.fortune.commons.CommonMethods
import jp.co.cylavik.haruka.fortune.model.realm.ProfileParams

/**
 * タロットのアニメーション実行
 */
internal class TarotLightAnimation(private val activity: TopActivity, private val profileDatas: RealmResults<ProfileParams>): () -> Unit {

    override fun invoke() {

        // ライトのフェードインなど
        val tarotAnimationLightAlpha = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "alpha", 0f,1f)
        tarotAnimationLightAlpha.duration = 2000L
        tarotAnimationLightAlpha.start()

        // Both scale animators run from the current scale to 1000 alongside the fade, all ending
        // at two seconds.
        val tarotAnimationLightScaleX = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "scaleX", 1000f)
        tarotAnimationLightScaleX.duration = 2000L
        tarotAnimationLightScaleX.start()

        val tarotAnimationLightScaleY = ObjectAnimator.ofFloat(activity.findViewById<ImageView>(R.id.topTarotAnimationLight), "scaleY", 1000f)
        tarotAnimationLightScaleY.duration = 2000L
        tarotAnimationLightScaleY.start()

        // The 2000 ms delay matches the animations, so sending starts after the light has fully
        // grown; a non-numeric tag then throws in toInt.
        CommonMethods.delayProcess(2000L, {

            activity.sendResult(Prefix.tarotRecommendItemcds[activity.findViewById<Button>(R.id.topTarotSelectedMenu).tag.toString().toInt()], profileDatas, "TopActivity")
        })
    }
}
