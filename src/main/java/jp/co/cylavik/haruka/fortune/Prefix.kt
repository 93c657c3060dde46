/*
 * Holds app-wide constants, switches and URL builders in one companion object, so callers read
 * them as Prefix.name without making an instance. fortuneApiUrl picks the test or production
 * domain from forDebug using the then infix with an elvis fallback. contentsInfoUrl, preResultUrl,
 * lastUpdateUrl and resultUrl each append segment(), which returns the API auth ID, then the app
 * code, an item code where one is taken, and a fixed last part. displaySize,
 * appraisalBirthdayValue and inputEditTextLength are mutable and shared by the whole process, and
 * other code writes and reads them.
 */
package jp.co.cylavik.haruka.fortune

import android.graphics.Point

// 独自変数
abstract class Prefix {
    /**
     * Prefix is abstract and declares nothing outside this object, so the class only serves as a
     * namespace for these members.
     */
    companion object {

        // ==========================================
        // 独自変数
        // ==========================================
        // オナヤミアプリのアプリコード
        const val onayamiAppCode = "IVN"

        const val partlyMaxIndexNumber = 3


        // ==========================================
        // 基本設定
        // ==========================================
        // プロジェクト名
        const val projectName = "HarukaFortune"
        // アプリ名
        const val appName = "ｲｳﾞﾙﾙﾄﾞ遙華"
        // パッケージ名
        const val packageName = "jp.co.cylavik.haruka.fortune"
        // アプリコード
        const val appCode = "IVR"
        const val appType = 1
        const val purchaseHeader = ""

        // ==========================================
        // API系
        // ==========================================
        // APIのドメイン
        fun fortuneApiUrl():String { return "https://${forDebug then developmentDomain ?: productionDomain}" }
        // 占いのresult用
        const val concourseResultApiUrl:String = "https://fortune-content.example/api/gthiari/Fortune.php?"
        // 占いのサブメニュー名用
        const val concourseResultSubMenuApiUrl:String = "https://fortune-content.example/api/gthiari/Fortune.SubMenu.php?"
        // 外部アプリコード
        const val externalAppCode = "gthiari"
        // 占い師の紹介文
        const val fortuneTellerText1:String = "前向きなアドバイスが口コミで広がり、モデルやヘアメイク、エディターなどの業界で絶大な支持を得る、いま話題のフォーチュンアドバイザー。\n西洋占星術、タロットをはじめ、人生の流れを24の節目で区切る「フォーチュンサイクル」など、幅広い占いを独学で研究する。 \nELLE ONLINE（ハースト婦人画報社）や VOCE（講談社）など様々なメディアに占いコンテンツを提供し、最近ではテレビ出演にて、元気になれるアドバイスが大好評。\nTBS土曜日の朝『まるっと！サタデー』の毎週占いも担当中。\n著書に『運命のフォーチュンAmulet』（小学館）など。東京・代官山に鑑定ルームをもつ。\n新刊「令和運勢占い」ゴマブックスから発売中\n\n◆公式ブログ　\nhttp://blog.example/fortune-teller/\n◆Facebook　\nhttps://www.facebook.com/fortune.teller.example\n◆公式ホームページ \nhttp://www.fortune-teller.example"
        const val fortuneTellerText2:String = "既にここにたどり着いたあなたはご存知かもしれませんが、あなたが「あなた」であるのを決定づけるのにもっとも大事なのが「名前」です。名前の力は「あなたがあなたであること」を決めるのと同時に運命や運勢の全てを決めてしまうのです。だからこそ、なまえ占いが売れるんです。\n\n昔から人類は、人生がうまく行かないと、名前や呼び方を変えることでその運命を変えてきました。時の戦国武将たちは成長とともに「ふさわしい名前」に改名をしてきました。\n\n名は体を表すと言います。何万人もの人々を鑑定してきましたが、名前は決して裏切りません。あなたが理想通りの人生を歩むためにその名前を知り「自分はどんな個性を持っているのか」「自分はどんな運命を持っているのか」を理解すると、「今どうすればよいのか」や「今後何が起こるのか」まで全て見えてくるのです。\n\nまた、自分の人生が見えなくなった時……いつでもこちらにいらっしゃってください。あなたの「名前」を生かし、人生を善い方向に一緒に運んでいきましょう！"

        // 鑑定の紹介文
        const val divinationIntroduction1:String = "呼び方と名前を掛け合わせることで「結婚」「恋愛」などの運命をほぼ確実に明らかにすることができるのです。あなたに今後どんな現実が待ち受けているのか。ネームフォーチュンでは明らかになります。\n\n呼び方ひとつでその人の印象は変わります。恋人同士、また好きな人を呼ぶときにどんな呼び方をしているのか。\nまたその呼び方はどんな印象を相手に与えているのか。その名を告げた方も告げられた方も名前の力に引っ張られているのです。\n名前の画数と音が持つ意味を「イヴルルド遙華」が明らかにしていきます。姓名判断の手法を基に独自の解釈を加えた\n「ネームフォーチュン」では名前にどんな力が秘められているのか。その名を口にすることはどんな意味を持つのか。\nあなたが自らの理想通りに事を進めるために、あなたとあの人の名前を読み解き、その一つの言の葉に秘められた意味と宿命をお伝えします。"
        const val divinationIntroduction2:String = "鑑定①　ネームフォーチュン\nあなたの名前や気になるあの人の名前\nそして呼び名……あなたに今、どんな出来事が訪れているのか、名前から踏み込んでいきます。運命の人や恋愛相手。\nその気持ちを知るために、イヴルルド遙華が体系づけた特別な姓名判断にて鑑定を行っていきます。"
        const val divinationIntroduction3:String = "鑑定②　フォーチュンカード\n本鑑定ではフォーチュンカードと呼ばれる特別なカードを用いて鑑定を行っていきます。\nあなたにどんな現実が訪れるのか。気になるあの人はどんな気持ちを抱いているのか。カードを用いてセッションしていきます。"


        // 通信エラー時のメッセージ
        const val connectionErrorMainMessage = "サーバーとの通信に失敗しました。"
        const val connectionErrorSubMessage = "通信環境をお確かめ下さい。"

        /**
         * The main and sub messages come in pairs: the Nothing pair is for no saved profile at
         * all, and the Shortage pair is for a two-person menu that lacks the user's or the
         * partner's profile.
         */
        const val preResultProfileNothingMainMessage = "プロフィールが登録されていません。"
        const val preResultProfileNothingSubMessage = "OKを押すとプロフィール登録画面へ移動します。"
        const val preResultProfileShortageMainMessage = "プロフィール情報が不足しています。"
        const val preResultProfileShortageSubMessage = "このメニューは二人用メニューです。自分と相手のプロフィールを入力してください。「OK」を押すとプロフィール登録画面へ移動します。"

        const val dailyFortuneItemcd = "free001"
        const val basicFortuneItemcd1 = "free002"
        const val basicFortuneItemcd2 = "free003"
        /**
         * dailyFortuneItemcd and slideDailyFortuneItemcd hold the same item code but are separate
         * constants, so changing one does not change the other.
         */
        const val slideDailyFortuneItemcd = "free001"
        /**
         * These lists are val rather than const because const only allows primitives and String.
         * listOf gives a read-only List.
         */
        val seeThroughRecommendItemcd = listOf("free023", "free024", "free025", "free009")
        // タロットメニューにおけるおすすめメニュー
        val tarotRecommendItemcds = listOf("free905", "free014", "free016", "love978")
        /**
         * gifMenuItemcd, gifMenuFirstText and gifMenuSecondText each hold four entries. Keep them
         * the same length when adding a menu.
         */
        val gifMenuItemcd = listOf("love073", "love034", "love036", "marriage010")

        /**
         * This can stay const because packageName is itself const, so the template is filled in at
         * compile time.
         */
        const val appManagerDataUrl = "https://app.vendor.example/AppManager/apps/show?packagename=${packageName}"
        const val gcmAddTermUrl = "https://app.vendor.example/GCMServer/register"
        const val iconAdDataUrl = "https://app.vendor.example/AppManager/apps/sort/recent?os=android&num=15"
        const val fortuneAppNaviUrl = "https://app.vendor.example/osusume/osusumes"


        /**
         * This is shared mutable state with no setter rules. It starts empty, so readers must not
         * assume a birthday has been stored.
         */
        var appraisalBirthdayValue = ""


        // 結果取得APIのBASIC認証ID
        fun resultApiAuthId(): String { return fortuneApiAuthId }
        // 結果取得APIのBASIC認証パスワード
        fun resultApiAuthPassword(): String { return fortuneApiAuthPassword }


        fun contentsInfoUrl(appCode: String): String { return "${fortuneApiUrl()}/${segment()}/${appCode}/contents_info" }
        /**
         * preResultUrl and resultUrl put itemcd between the app code and the last part, which is
         * "preresult" or "result".
         */
        fun preResultUrl(appCode:String, itemcd:String): String { return "${fortuneApiUrl()}/${segment()}/${appCode}/${itemcd}/preresult" }
        fun lastUpdateUrl(appCode:String): String { return "${fortuneApiUrl()}/${segment()}/${appCode}/last_update" }
        fun resultUrl(appCode:String, itemcd:String): String { return "${fortuneApiUrl()}/${segment()}/${appCode}/${itemcd}/result" }
        /**
         * adNumber is written straight into the file name, so advertisingUrl(3) ends in
         * "/ad3.html" under the projectName folder.
         */
        fun advertisingUrl(adNumber:Int): String { return "https://www.vendor.example/dev/ad_android/${projectName}/ad${adNumber}.html" }
        fun sendPurchaseDataUrl(): String { return "https://${developmentDomain}/gazer/purchase?" }
        /**
         * The projectName parameter shadows the companion constant of the same name, so the path
         * uses the argument that is passed in.
         */
        fun iconAdImageUrl(projectName: String): String { return "https://img.vendor.example/dev/app/images/Icon@2x-${projectName}.png" }
        /**
         * When forDebug is false, then returns null and the elvis operator gives "false", so the
         * query carries flag[isTest]=false.
         */
        fun newAppInfoGeneratorUrl(): String { return "https://app.vendor.example/NewAppInfoGenerator/json/show?flag[isAndroid]=true&flag[isTest]=${forDebug then "true" ?: "false"}" }



        // スクリーンサイズ
        var displaySize: Point = Point()

        const val lineDefaultDisplayWidth:Int = 568

        // おすすめ（5点）ダイアログに表示されるメッセージ
        const val isReviewdMainMessage = "レビューのお願い"
        const val isRecommendMessage = "いつもご利用誠にありがとうございます。こちらの鑑定は「★５のレビュー」を頂くことで、無料開放される特別メニューとなっております。"
        val gifMenuFirstText = listOf("あの人の名前から、どのような性格の持ち主なのか、\nそしてあなたとはどんな縁があるのかを解き明かします。", "フォーチュンカードで今、この瞬間の\nあの人が抱いている感情を解き明かします。", "あなたがあの人との関係を成就させたいと思うのであれば、\nまずは２人の繋がりから知ってほしいのです。", "誰にでも結婚縁は訪れます。しかし、\nその縁を活かすことができるかできないかはあなた次第です。")
        val gifMenuSecondText = listOf("その繋がりは特別なものなのか、この先の\n２人の関係になにか影響はあるのかお教えします。", "あの人はあなたにどんな感情を向けているのか、\nそして、どんな言葉を伝えたいと思っているのか、\n正直にお教えします。", "今、あの人はあなたと一緒にいる時にどんな影響を受けているのか、\nあなたとの関係をどうしたいと思っているのかを解き明かします。", "将来あなたはどんな異性と結婚をするのか、その異性の特徴をお教えします。\nその特徴に合った異性は意外に近くにいるかもしれませんよ。")
        /**
         * Resolves to "jp.co.cylavik.haruka.fortune.monthly", so a change to packageName also
         * changes this purchase ID.
         */
        const val monthlyContractPurchaseId = "${packageName}.monthly"

        // プロフィール画面の項目
        val useProfiles = arrayListOf("lastNameKana", "firstNameKana", "gender", "targetLastNameKana", "targetFirstNameKana", "targetGender")

        // 入力欄の文字数
        var inputEditTextLength = 8
            /**
             * The private setter means only code inside this companion object can change the
             * length. Everything else can only read it.
             */
            private set

        // APIの認証情報と問い合わせメール
        const val fortuneApiAuthId = "getsugaku"
        const val fortuneApiAuthPassword = "YOUR_API_PASSWORD"
        /**
         * This template is also resolved at compile time from projectName, which gives
         * "問い合わせ：HarukaFortune".
         */
        const val mailTitle = "問い合わせ：${projectName}"
        const val inquiryAddress = "info@vendor.example"
        const val mailBody = "平素は${appName}をご愛顧いただき誠にありがとうございます。\n以下お問い合わせ内容をご記述の上、送信ボタンを押していただけますようお願いいたします。\n\n◆端末情報：<description>\n◆メニュー名：\n◆お名前：\n◆お問い合わせ内容：\n\n\n"

        const val skipReleasedCheck = false
        // For Connection with server Debug(true:Test Server/false:Product Server)
        const val forDebug = false
        // For Purchase-Test
        const val skipPurchase = false
        const val skipMonthlyContractStatusCheck = false
        // テストサーバーのドメイン
        const val developmentDomain = "api-test.vendor.example"
        // 本番サーバーのドメイン
        const val productionDomain = "api.vendor.example"
        // APIのセグメント
        fun segment(): String { return fortuneApiAuthId }
        // GCMのSenderID
        const val gcmSenderId = "YOUR_GCM_SENDER_ID"
        // アプリカテゴリー
        val menuCategories = arrayListOf("完全無料", "特別パック", "年運", "人生", "出会い", "恋愛", "不倫", "復縁", "結婚", "仕事", "あの人の気持ち", "片想い", "2人の宿縁", "官能", "恋の行方", "苦しい恋", "復活愛", "特別価格あの人の気持ち")

        // AppleReviewの警告が出ているカテゴリー
        val hasProblemAppleReviewCategory = arrayListOf("官能")

        // 条件がtrueの時だけ値を返し、falseの時はnullを返す
        infix fun <T> Boolean.then(other: T): T? {
            // Used as "cond then a ?: b", this works like a ternary. If other is itself null, the
            // result is null even when the condition is true, so the elvis fallback is used in
            // that case too.
            return if (this) other else null
        }
    }
}
