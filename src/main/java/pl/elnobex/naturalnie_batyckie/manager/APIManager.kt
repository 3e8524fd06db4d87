/*
 * Every public call goes through request, which sends through a ConnectionManager built on the
 * shared SessionManager and returns an ApiError paired with the parsed body. The three login calls
 * share logIn, which saves the returned tokens into SessionManager before handing the pair back.
 * Calls that pass a null type only report the error, and their body is not parsed.
 */
package pl.elnobex.naturalnie_batyckie.manager

import com.github.kittinunf.result.Result
import com.google.gson.Gson
import com.google.gson.JsonParseException
import pl.elnobex.naturalnie_batyckie.api.Errors
import pl.elnobex.naturalnie_batyckie.api.NotificationResponse
import pl.elnobex.naturalnie_batyckie.api.RecipeResponse
import pl.elnobex.naturalnie_batyckie.api.StaticPageResponse
import pl.elnobex.naturalnie_batyckie.api.TokenResponse
import pl.elnobex.naturalnie_batyckie.manager.connection.ApiError
import pl.elnobex.naturalnie_batyckie.manager.connection.ConnectionManager

/**
 * The backend's calls, one suspend method per purpose. Each returns the error first and the body,
 * parsed with Gson, second. The error's code is the HTTP status (200 on success), or the first app
 * error the body carries, or -1 when no connection was made.
 */
class APIManager(private val sessionManager: SessionManager, preferences: AppPreferences) {

    /**
     * One connection and one Gson instance serve every call of this manager.
     */
    private val connection = ConnectionManager(sessionManager)
    private val gson = Gson()

    /**
     * A 401 while a session exists refreshes the session once and repeats the call.
     */
    private suspend fun <T> request(
        type: Class<T>?,
        method: String,
        url: String,
        params: List<Pair<String, Any?>>? = null,
        retry: Boolean = true
    ): Pair<ApiError?, T?> {
        val (_, response, result) = connection.send(method, url, params)
        // The && order matters: retry is checked first, so the repeated call, made with retry
        // false, never refreshes again. Example: a 401 leads to a successful refresh and a repeat,
        // and a second 401 then falls through and is returned as an error.
        if (response.statusCode == 401 && retry && connection.hasSession() && connection.refreshSession()) {
            return request(type, method, url, params, false)
        }
        // Starts at -1 with no body and is passed to deliverResponse together with the final
        // response.
        val error = ApiError(-1, null)
        connection.deliverResponse(error, response)
        // With a null type the success branch returns a null body, so only the error is
        // meaningful.
        return when (result) {
            is Result.Success -> error to type?.let { gson.fromJson(String(result.value), it) }
            is Result.Failure -> {
                // An app error code from the failure body replaces the code. If the body has no
                // parseable errors, the code stays as it was after deliverResponse.
                appErrorCode(error.responseError)?.let { error.code = it }
                error to null
            }
        }
    }

    private fun appErrorCode(body: String?): Int? = try {
        // A null body makes Gson return null, and an empty errors list gives null through
        // firstOrNull, so both leave the code alone. Malformed JSON is caught below.
        gson.fromJson(body, Errors::class.java)?.errors?.firstOrNull()?.code
    } catch (e: JsonParseException) {
        null
    }

    /**
     * Tokens are saved only when the body parsed. A missing token or refreshToken is saved as an
     * empty string, and the original pair is returned unchanged.
     */
    private suspend fun logIn(url: String, params: List<Pair<String, Any?>>) =
        request(TokenResponse::class.java, "post", url, params).also { (_, tokens) ->
            tokens?.let { sessionManager.saveTokens(it.token ?: "", it.refreshToken ?: "") }
        }

    suspend fun login(email: String, password: String) =
        logIn("/user/login", listOf("email" to email, "password" to password))

    suspend fun loginFb(userId: String, token: String) =
        logIn("/user/login/facebook", listOf("userId" to userId, "token" to token))

    suspend fun loginGoogle(id: String, idToken: String) =
        logIn("/user/login/google", listOf("id" to id, "idToken" to idToken))

    suspend fun register(email: String, password: String) =
        request<Any>(null, "post", "/user/register", listOf("email" to email, "password" to password))

    suspend fun resetPassword(email: String) =
        request<Any>(null, "post", "/user/password/reset", listOf("email" to email))

    suspend fun changePasswordWithToken(pin: String, newPassword: String) =
        request<Any>(null, "post", "/user/password/pin", listOf("pin" to pin, "password" to newPassword))

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        request<Any>(null, "post", "/user/password", listOf("oldPassword" to oldPassword, "password" to newPassword))

    suspend fun changeEmail(email: String) = request<Any>(null, "post", "/user/email", listOf("email" to email))

    suspend fun deleteUser() = request<Any>(null, "post", "/user/delete")

    suspend fun getStaticPages() = request(StaticPageResponse::class.java, "get", "/static-pages")

    suspend fun getRecipes() = request(RecipeResponse::class.java, "get", "/recipes")

    suspend fun getSecuredRecipes() = request(RecipeResponse::class.java, "get", "/user/recipes")

    suspend fun addToFavourite(id: Int) =
        request<Any>(null, "post", "/user/favourites/add", listOf("recipe" to id))

    suspend fun removeFromFavourite(id: Int) =
        request<Any>(null, "post", "/user/favourites/remove", listOf("recipe" to id))

    suspend fun newsletter(email: String) = request<Any>(null, "post", "/newsletter", listOf("email" to email))

    suspend fun newsletterRemove(email: String) =
        request<Any>(null, "post", "/newsletter/remove", listOf("email" to email))

    suspend fun getNotifications(pushesTimestamp: Int) =
        request(NotificationResponse::class.java, "get", "/notifications", listOf("pushesTimestamp" to pushesTimestamp))
}
