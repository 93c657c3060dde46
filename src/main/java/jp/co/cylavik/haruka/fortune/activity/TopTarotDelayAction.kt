/*
 * Callable that runs TarotLightAnimation on the activity and profiles of the OnResumeTarotAction
 * it was built with.
 */
package jp.co.cylavik.haruka.fortune.activity

/**
 * タロットのカードが集まった後にライトのアニメーションを実行
 */
internal class TopTarotDelayAction(private val parent: OnResumeTarotAction): () -> Unit {
    override fun invoke() {
        TarotLightAnimation(parent.activity, parent.profileDatas)()
    }
}
