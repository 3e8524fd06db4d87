/*
 * Stand-in for the app's own backend, which can't be had here. A small HTTP server on the JDK's
 * com.sun.net.httpserver that does the backend's work for the calls APIManager makes: content and
 * recipes from seed.json beside this file, and accounts, sessions, favourites, password PINs and
 * the newsletter list kept in memory. Tests and the start command run it on a free localhost port.
 * The Facebook and Google log-ins trust the token the app sends: this is a sign-in stand-in.
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.UUID

class BackendStandIn(seedFile: File = File("stubs/backend/seed.json")) {

    class Account(var login: String, var password: String?) {
        val favourites = linkedSetOf<Int>()
    }

    private class Session(val account: Account, val refreshToken: String, var expired: Boolean = false)

    /** Ends a request with this status and no data. */
    private class Refused(val status: Int) : Exception()

    /** Nulls are sent as they stand, as a backend that writes its fields out does. */
    private val gson = GsonBuilder().serializeNulls().create()
    private val seed = JsonParser.parseString(seedFile.readText()).asJsonObject
    private val notifications = seed.getAsJsonArray("notifications")
    private val accounts = mutableListOf<Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val pins = mutableMapOf<String, Account>()
    private val random = SecureRandom()
    val newsletter = mutableSetOf<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url get() = "http://127.0.0.1:${server.address.port}/api/1"

    fun start() = apply {
        server.createContext("/api/1/") { handle(it) }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Makes every issued token expired, as time would; their refresh tokens stay valid. */
    @Synchronized
    fun expireTokens() = sessions.values.forEach { it.expired = true }

    /** The PIN last sent for the account's password reset: the stand-in's mailbox. */
    @Synchronized
    fun pinFor(login: String) = pins.entries.lastOrNull { it.value.login == login }?.key

    @Synchronized
    fun account(login: String) = accounts.firstOrNull { it.login == login }

    /** A page that the editors publish before they give it a category. */
    @Synchronized
    fun addPageWithoutCategory(title: String) {
        val pages = seed.getAsJsonObject("staticPages").getAsJsonArray("staticPages")
        pages.add(JsonObject().apply {
            addProperty("id", 1000 + pages.size())
            addProperty("title", title)
            add("categories", JsonNull.INSTANCE)
        })
    }

    /** A push that the backend sends now, as its editors do. */
    @Synchronized
    fun addNotification(title: String, message: String, action: String, actionId: Int) {
        notifications.add(JsonObject().apply {
            addProperty("id", notifications.size() + 1)
            addProperty("title", title)
            addProperty("message", message)
            addProperty("action", action)
            addProperty("action_id", actionId)
            addProperty("notificationDate", System.currentTimeMillis() / 1000)
        })
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = synchronized(this) {
            val params = form(exchange.requestURI.rawQuery) + form(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim().orEmpty()
            try {
                route(exchange.requestMethod + " " + exchange.requestURI.path.removePrefix("/api/1"), params, token)
            } catch (e: Refused) {
                e.status to "{}"
            }
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }
        .associate { it.substringBefore("=").decode() to it.substringAfter("=").decode() }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    private fun ok(body: Any = JsonObject()) = 200 to gson.toJson(body)

    private fun appError(code: Int, field: String) = 400 to """{"errors":[{"code":$code,"field":"$field"}]}"""

    /** The logged-in account: 403 without a known token, 401 when the token has expired. */
    private fun user(token: String): Account {
        val session = sessions[token] ?: throw Refused(403)
        if (session.expired) throw Refused(401)
        return session.account
    }

    private fun logIn(account: Account): Pair<Int, String> {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        sessions[token] = Session(account, refreshToken)
        return ok(mapOf("token" to token, "refreshToken" to refreshToken))
    }

    private fun socialLogIn(login: String) =
        logIn(account(login) ?: Account(login, null).also { accounts.add(it) })

    private val signIn = setOf("POST /user/login", "POST /user/login/facebook", "POST /user/login/google",
        "POST /user/refresh", "POST /user/register", "POST /user/password/reset", "POST /user/password/pin")

    private fun recipes(favourites: Collection<Int>) = JsonObject().apply {
        listOf("recipes", "fishes", "meals", "nutrients").forEach { add(it, seed.get(it)) }
        add("favourites", gson.toJsonTree(favourites))
    }

    private fun route(call: String, params: Map<String, String>, token: String): Pair<Int, String> {
        val email = params["email"].orEmpty()
        // Outside logging in, a token sent must be a valid one.
        if (token.isNotEmpty() && call !in signIn) user(token)
        return when (call) {
            "POST /user/login" -> {
                val account = account(email) ?: return appError(2002, "email")
                if (account.password != params["password"]) appError(2001, "password") else logIn(account)
            }
            "POST /user/login/facebook" -> socialLogIn("facebook:" + params["userId"])
            "POST /user/login/google" -> socialLogIn("google:" + params["id"])
            "POST /user/refresh" -> {
                val entry = sessions.entries.firstOrNull { it.value.refreshToken == params["refreshToken"] }
                    ?: throw Refused(403)
                sessions.remove(entry.key)
                logIn(entry.value.account)
            }
            "POST /user/register" -> {
                if (account(email) != null) return appError(2001, "email")
                accounts.add(Account(email, params["password"]))
                ok()
            }
            "POST /user/password/reset" -> {
                val account = account(email) ?: return appError(2001, "email")
                val pin = (100000 + random.nextInt(900000)).toString()
                pins[pin] = account
                println("Password reset PIN for $email: $pin")
                ok()
            }
            "POST /user/password/pin" -> {
                val account = pins.remove(params["pin"]) ?: return appError(2001, "pin")
                account.password = params["password"]
                ok()
            }
            "POST /user/password" -> {
                val account = user(token)
                if (account.password != params["oldPassword"]) return appError(2001, "oldPassword")
                account.password = params["password"]
                ok()
            }
            "POST /user/email" -> {
                val account = user(token)
                when {
                    account.login == email -> appError(2001, "email")
                    account(email) != null -> appError(2002, "email")
                    else -> ok().also { account.login = email }
                }
            }
            "POST /user/delete" -> {
                val account = user(token)
                accounts.remove(account)
                sessions.values.removeAll { it.account == account }
                ok()
            }
            "GET /static-pages" -> ok(seed.get("staticPages"))
            "GET /recipes" -> ok(recipes(emptyList()))
            "GET /user/recipes" -> ok(recipes(user(token).favourites))
            "POST /user/favourites/add" -> ok().also { user(token).favourites.add(params["recipe"]!!.toInt()) }
            "POST /user/favourites/remove" -> ok().also { user(token).favourites.remove(params["recipe"]!!.toInt()) }
            "POST /newsletter" -> ok().also { newsletter.add(email) }
            "POST /newsletter/remove" -> ok().also { newsletter.remove(email) }
            "GET /notifications" -> {
                val since = params["pushesTimestamp"]?.toLongOrNull() ?: 0
                ok(JsonObject().apply {
                    add("notifications", JsonArray().apply {
                        notifications.filter { it.asJsonObject["notificationDate"].asLong >= since }.forEach { add(it) }
                    })
                })
            }
            else -> 404 to "{}"
        }
    }
}
