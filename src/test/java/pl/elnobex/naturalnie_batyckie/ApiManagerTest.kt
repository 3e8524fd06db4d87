/*
 * Calls the app's shared APIManager directly against the test backend and checks the pair that
 * each call returns. The first item is an error whose code is an HTTP status, an app code or -1,
 * and the second is the data, or null.
 */
package pl.elnobex.naturalnie_batyckie

import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pl.elnobex.naturalnie_batyckie.manager.APIManager
import pl.elnobex.naturalnie_batyckie.manager.AppPreferences
import pl.elnobex.naturalnie_batyckie.manager.SessionManager

class ApiManagerTest : AppTest() {
    private val api get() = MyApplication.managers

    @Test
    fun logsInAndReadsTheSecuredRecipesWithFavourites() = runBlocking {
        logIn()
        // Favourite 103 is saved on the backend and then listed with the four secured recipes.
        assertEquals(200, api.addToFavourite(103).first?.code)
        val (error, recipes) = api.getSecuredRecipes()
        assertEquals(200, error?.code)
        assertEquals(listOf(103), recipes?.favourites)
        assertEquals(4, recipes?.recipes?.size)
    }

    @Test
    fun appErrorsComeFirst() = runBlocking {
        val email = logIn()
        // App codes come ahead of the HTTP status: 2001 for a wrong password and for registering a
        // taken e-mail, and 2002 for an unknown user.
        assertEquals(2001, api.login(email, "Wrong1!x").first?.code)
        assertEquals(2002, api.login("nobody@example.org", "Secret1!").first?.code)
        assertEquals(2001, api.register(email, "Secret1!").first?.code)
    }

    @Test
    fun noConnectionIsMinusOne() = runBlocking {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("backend.url", "http://127.0.0.1:$port/api/1")
        try {
            // This APIManager is built after the property has changed, so it calls the dead
            // address and gets -1 with no data.
            val (error, pages) = APIManager(SessionManager(app), AppPreferences(app)).getStaticPages()
            assertEquals(-1, error?.code)
            assertNull(pages)
        } finally {
            System.setProperty("backend.url", backend.url)
        }
    }

    @Test
    fun anExpiredSessionIsRefreshedOnceAndAMissingOneRefused() = runBlocking {
        // Without a session, the secured call answers 403.
        assertEquals(403, api.getSecuredRecipes().first?.code)
        logIn()
        val token = SessionManager(app).token
        // After the backend expires its tokens, the next call refreshes the session and succeeds
        // with a new token.
        backend.expireTokens()
        assertEquals(200, api.getSecuredRecipes().first?.code)
        assertNotEquals(token, SessionManager(app).token)
    }
}
