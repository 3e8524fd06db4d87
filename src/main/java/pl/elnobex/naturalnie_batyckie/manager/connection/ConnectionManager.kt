/*
 * Sends authenticated HTTP calls to a backend and renews the session token. One configured
 * FuelManager serves every call: send chooses a request shape from the method string and from
 * which of params, body, file or files are given, adds the bearer token read from SessionManager
 * at that moment, and suspends until the response arrives. refreshSession posts both stored tokens
 * to /user/refresh and saves the returned pair back into SessionManager, so later send calls carry
 * the new token. deliverResponse copies a response's status and body onto an ApiError.
 */
package pl.elnobex.naturalnie_batyckie.manager.connection

import app.ext.awaitResponse
import app.ext.HtmlKt
import com.github.kittinunf.fuel.core.FileDataPart
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.FuelManager
import com.github.kittinunf.fuel.core.Method
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.extensions.authentication
import com.github.kittinunf.result.Result
import com.google.gson.Gson
import org.json.JSONObject
import pl.elnobex.naturalnie_batyckie.api.TokenResponse
import pl.elnobex.naturalnie_batyckie.manager.SessionManager
import java.io.File

/**
 * Wraps one FuelManager that sends every request to the base path with a JSON Accept header. The
 * base path is the system property backend.url when it is set.
 * Each request built here carries the session token as a bearer header.
 */
class ConnectionManager(private val sessionManager: SessionManager) {

    private val httpClient = FuelManager()
    /**
     * Set to true when refreshSession starts, and set back to false after a successful refresh or
     * when the refresh request is interrupted.
     */
    var isRefreshing: Boolean = false

    init {
        httpClient.apply {
            baseHeaders = mapOf("Accept" to "application/json")
            basePath = System.getProperty("backend.url", "https://backend.example/api/1")
        }
    }

    /**
     * Fills the given ApiError in place, setting code first. If reading the body as text throws,
     * the stack trace is printed and responseError keeps its earlier value while code is already
     * updated.
     */
    fun deliverResponse(error: ApiError, response: Response) {
        error.code = response.statusCode
        try {
            error.responseError = response.body().asString("application/json")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The method string matches in lower case only. For POST, a single file takes precedence over
     * files. With neither, a plain form POST is sent.
     */
    suspend fun send(
        method: String,
        url: String,
        params: List<Pair<String, Any?>>? = null,
        body: String? = null,
        files: List<File>? = null,
        file: File? = null,
        fileName: String? = null
    ): Triple<Request, Response, Result<ByteArray, FuelError>> {
        return when (method) {
            "post" -> {
                if (file != null) {
                    // The multipart part for the single file is named fileName, or an empty string
                    // when fileName is null. params travel as form fields.
                    httpClient.upload(url, Method.POST, params).let { request ->
                        request.add(FileDataPart(file, fileName ?: ""))
                        request.authentication().bearer(sessionManager.getToken())
                    }.awaitResponse()
                } else if (files.isNullOrEmpty()) {
                    httpClient.post(url, params).authentication().bearer(sessionManager.getToken()).awaitResponse()
                } else {
                    // Parts are numbered from 1. For example, two files are sent as files[1] and
                    // files[2].
                    httpClient.upload(url, Method.POST, params).let { request ->
                        files.forEachIndexed { index, item ->
                            request.add(FileDataPart(item, "files[${index + 1}]"))
                        }
                        request.authentication().bearer(sessionManager.getToken())
                    }.awaitResponse()
                }
            }
            "put" -> {
                if (body == null) {
                    httpClient.put(url, params).authentication().bearer(sessionManager.getToken()).awaitResponse()
                } else {
                    // When a raw body is given, params are not sent at all.
                    httpClient.put(url).body(body).authentication().bearer(sessionManager.getToken()).awaitResponse()
                }
            }
            "get" -> {
                httpClient.get(url, params).authentication().bearer(sessionManager.getToken()).awaitResponse()
            }
            else -> {
                // Any other method string, including "GET" or "POST" in upper case, goes out as a
                // GET with params.
                httpClient.get(url, params).authentication().bearer(sessionManager.getToken()).awaitResponse()
            }
        }
    }

    fun hasSession(): Boolean {
        // Only checks that a token is stored, not whether the server still accepts it.
        return sessionManager.getToken().isNotEmpty()
    }

    suspend fun refreshSession(): Boolean {
        HtmlKt.log("SESSION_REFRESH")
        isRefreshing = true
        val (_, _, result) =
            httpClient.post("/user/refresh", listOf("token" to sessionManager.getToken(), "refreshToken" to sessionManager.getRefreshToken()))
                .authentication()
                .bearer(sessionManager.getToken())
                // clear the flag when the request gets interrupted
                .interrupt { isRefreshing = false }
                .awaitResponse()

        return when (result) {
            is Result.Success -> {
                // The body is parsed into a JSONObject and serialised again before Gson maps it. A
                // body that is not valid JSON makes the JSONObject constructor throw.
                val refreshResponse = Gson().fromJson(JSONObject(String(result.get())).toString(), TokenResponse::class.java)
                // A missing token or refreshToken field is stored as an empty string, which makes
                // hasSession return false afterwards.
                sessionManager.saveTokens(refreshResponse.token ?: "", refreshResponse.refreshToken ?: "")
                isRefreshing = false
                HtmlKt.log("REFRESH")
                true
            }
            is Result.Failure -> {
                // The error is only logged, and the caller sees just false.
                result.error.also {
                    HtmlKt.log("REFRESH FAILED")
                }
                false
            }
        }
    }
}
