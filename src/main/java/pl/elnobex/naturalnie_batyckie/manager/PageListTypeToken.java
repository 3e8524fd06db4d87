/*
 * Carries the generic collection type to Gson, so page categories parse into StaticPageCategory
 * objects.
 */
package pl.elnobex.naturalnie_batyckie.manager;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

import pl.elnobex.naturalnie_batyckie.api.StaticPageCategory;

public final class PageListTypeToken extends TypeToken<Collection<? extends StaticPageCategory>> {
    PageListTypeToken() {}
}
