package jp.co.cylavik.haruka.fortune.activity

import jp.co.cylavik.haruka.fortune.Prefix
import jp.co.cylavik.haruka.fortune.commons.CommonMethods

/**
 * Saves the result of the item for the last profile, then the recommend menus of the section the
 * item came from.
 */
class SendResultStep(val parent: SendResultAction): () -> Unit {
    override fun invoke() {
        val realmManager = parent.parent.realmManager
        val recommendItemcds = parent.parent.then(parent.itemcd in Prefix.seeThroughRecommendItemcd, Prefix.seeThroughRecommendItemcd) ?: Prefix.tarotRecommendItemcds
        CommonMethods.saveResult(realmManager, realmManager.getContentsInfo(Prefix.appCode, parent.itemcd), parent.profileDatas.last().id,
            SendResultRecommendAction(this, recommendItemcds), SendResultErrorAction(this))
    }
}
