/*
 * Wraps the response that delivers static content: a list of page categories, a list of pages, and
 * two single pages read from the "terms" and "privacyPolicy" keys. The fields are final and handed
 * out by reference. equals and hashCode reach into every StaticPageCategory and StaticPage, so
 * comparing two responses compares each nested page and its content lists. Default construction
 * gives empty lists but leaves both single pages null.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StaticPageResponse {
    @SerializedName("staticPageCategories")
    private final List<StaticPageCategory> staticPageCategories;
    @SerializedName("staticPages")
    private final List<StaticPage> staticPages;
    /**
     * terms and privacyPolicy reuse StaticPage, so each carries its own categories, content parts
     * and optional fish like any page in the list.
     */
    @SerializedName("terms")
    private final StaticPage terms;
    @SerializedName("privacyPolicy")
    private final StaticPage privacyPolicy;

    public StaticPageResponse(List<StaticPageCategory> staticPageCategories, List<StaticPage> staticPages, StaticPage terms, StaticPage privacyPolicy) {
        this.staticPageCategories = staticPageCategories;
        this.staticPages = staticPages;
        this.terms = terms;
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * Returns null when the instance came from the no-argument constructor and the JSON had no
     * "privacyPolicy" key.
     */
    public final StaticPage getPrivacyPolicy() {
        return this.privacyPolicy;
    }

    public final List<StaticPageCategory> getStaticPageCategories() {
        return this.staticPageCategories;
    }

    public final List<StaticPage> getStaticPages() {
        return this.staticPages;
    }

    public final StaticPage getTerms() {
        return this.terms;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StaticPageResponse) {
                StaticPageResponse other = (StaticPageResponse) obj;
                return Intrinsics.areEqual(this.staticPageCategories, other.staticPageCategories) && Intrinsics.areEqual(this.staticPages, other.staticPages) && Intrinsics.areEqual(this.terms, other.terms) && Intrinsics.areEqual(this.privacyPolicy, other.privacyPolicy);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<StaticPageCategory> staticPageCategories = this.staticPageCategories;
        // Folds the four fields in order; a null terms or privacyPolicy adds 0 instead of calling
        // StaticPage.hashCode.
        int result = (staticPageCategories != null ? staticPageCategories.hashCode() : 0) * 31;
        List<StaticPage> staticPages = this.staticPages;
        result = (result + (staticPages != null ? staticPages.hashCode() : 0)) * 31;
        StaticPage terms = this.terms;
        result = (result + (terms != null ? terms.hashCode() : 0)) * 31;
        StaticPage privacyPolicy = this.privacyPolicy;
        return result + (privacyPolicy != null ? privacyPolicy.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "StaticPageResponse(staticPageCategories=" + this.staticPageCategories + ", staticPages=" + this.staticPages + ", terms=" + this.terms + ", privacyPolicy=" + this.privacyPolicy + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public StaticPageResponse(List staticPageCategories, List staticPages, StaticPage terms, StaticPage privacyPolicy, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 turn the two lists into empty lists; bits 4 and 8 map terms and
        // privacyPolicy to null.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : staticPageCategories, (mask & 2) != 0 ? CollectionsKt.emptyList() : staticPages, (mask & 4) != 0 ? null : terms, (mask & 8) != 0 ? null : privacyPolicy);
    }

    public StaticPageResponse() {
        // Mask 15 sets all four bits: empty category and page lists, and null terms and
        // privacyPolicy.
        this(null, null, null, null, 15, null);
    }
}
