// Stand-in for the fortune API server (Prefix.contentsInfoUrl, preResultUrl, resultUrl), which
// can't be reached from here. It answers HTTPS for api.vendor.example on this machine (pom.xml's
// hosts file and keystore point the app at it), checks the BASIC auth, serves a small menu list and
// computes pre-results and results from the names it is sent.
package jp.co.cylavik.haruka.fortune.host

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import jp.co.cylavik.haruka.fortune.Prefix
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object FortuneApiServer {

    // itemcd, title, person
    private val menus = listOf(
        Triple("free023", "名前が示すあなたの本質", "1"),
        Triple("free024", "今年のあなたの運勢", "1"),
        Triple("free025", "あの人との名前の相性", "2"),
        Triple("free009", "あなたの恋愛傾向", "1"),
        Triple("free905", "今のあなたに届くメッセージ", "1"),
        Triple("free014", "近い未来に起こること", "1"),
        Triple("free016", "仕事運の行方", "1"),
        Triple("love978", "あの人の本当の気持ち", "2"))

    private val words = listOf("穏やかな流れに乗れる時", "新しい縁が動き出す時", "迷いを手放す時", "努力が実を結ぶ時", "直感を信じてよい時")

    /**
     * Starts the server once per JVM, also when Robolectric loads this class again in another
     * sandbox.
     */
    fun start() {
        if (System.setProperty("fortuneapi.started", "true") != null) return
        val password = System.getProperty("fortuneapi.password").toCharArray()
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("fortuneapi.keystore")).use { keyStore.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password) }.keyManagers
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    private fun answer(exchange: HttpExchange) {
        val auth = "Basic " + Base64.getEncoder().encodeToString("${Prefix.resultApiAuthId()}:${Prefix.resultApiAuthPassword()}".toByteArray())
        // /{segment}/{appCode}/contents_info or /{segment}/{appCode}/{itemcd}/preresult|result
        val path = exchange.requestURI.path.split("/")
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val menu = menus.find { it.first == path.getOrNull(3) }
        val name = form["lastNameKana"].orEmpty() + form["firstNameKana"].orEmpty()
        val partner = form["targetLastNameKana"].orEmpty() + form["targetFirstNameKana"].orEmpty()
        val (status, text) = when {
            exchange.requestHeaders.getFirst("Authorization") != auth -> 401 to "unauthorized"
            path.size == 4 && path[3] == "contents_info" ->
                200 to menus.joinToString(",", "[", "]") { """{"itemcd":"${it.first}","title":"${it.second}","person":"${it.third}"}""" }
            menu == null || path.size != 5 -> 404 to "not found"
            path[4] == "preresult" -> 200 to "${name}さんの運命数は${number(name)}。「${menu.second}」を占います。"
            path[4] == "result" && partner.isEmpty() -> 200 to "${name}さんは今、${words[number(menu.first + name) % words.size]}です。"
            path[4] == "result" -> 200 to "${name}さんと${partner}さんの相性は${number(name + partner, 100)}%。今は${words[number(menu.first + name + partner) % words.size]}です。"
            else -> 404 to "not found"
        }
        val bytes = text.toByteArray()
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    // 名前の文字コードから求める1からmodまでの数
    private fun number(text: String, mod: Int = 9) = text.sumOf { it.code } % mod + 1
}
