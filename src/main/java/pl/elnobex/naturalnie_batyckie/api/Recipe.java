/*
 * Holds one recipe as Gson reads it from JSON, with each field bound to the key in its
 * @SerializedName annotation and ingredient and nutrient entries nested as RecipeIngredient and
 * RecipeNutrient lists. All fourteen fields are final, nullable reference types, so an instance
 * does not change after construction, and the getters hand back the stored references. equals and
 * hashCode take every field into account, so two recipes match only when each value, including
 * each nested list element, matches. The masked constructor, and the no-argument constructor that
 * calls it, put empty lists, FALSE, 0 or "" in place of the fields the mask selects.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Recipe {
    /**
     * fishSpecies and mealTypes hold bare Integer values, not nested objects; nothing in this
     * class resolves them into anything else.
     */
    @SerializedName("fishSpecies")
    private final List<Integer> fishSpecies;
    @SerializedName("highlighted")
    private final Boolean highlighted;
    @SerializedName("id")
    private final Integer id;
    @SerializedName("mealTypes")
    private final List<Integer> mealTypes;
    @SerializedName("name")
    private final String name;
    @SerializedName("numberOfPortions")
    private final Integer numberOfPortions;
    @SerializedName("onlyForLoggedIn")
    private final Boolean onlyForLoggedIn;
    @SerializedName("photo")
    private final String photo;
    @SerializedName("preparation")
    private final String preparation;
    @SerializedName("introduction")
    private final String introduction;
    /**
     * Kept in the order the JSON array lists them; nothing here sorts the entries by their
     * position field.
     */
    @SerializedName("recipeIngredients")
    private final List<RecipeIngredient> recipeIngredients;
    @SerializedName("recipeNutrients")
    private final List<RecipeNutrient> recipeNutrients;
    @SerializedName("timeToPrepare")
    private final Integer timeToPrepare;
    @SerializedName("updatedAt")
    private final Integer updatedAt;

    /**
     * Stores each argument exactly as given, null included, so a null passed here reaches the
     * getters as null rather than as one of the defaults the masked constructor supplies.
     */
    public Recipe(List<Integer> fishSpecies, Boolean highlighted, Integer id, List<Integer> mealTypes, String name, Integer numberOfPortions, Boolean onlyForLoggedIn, String photo, String preparation, String introduction, List<RecipeIngredient> recipeIngredients, List<RecipeNutrient> recipeNutrients, Integer timeToPrepare, Integer updatedAt) {
        this.fishSpecies = fishSpecies;
        this.highlighted = highlighted;
        this.id = id;
        this.mealTypes = mealTypes;
        this.name = name;
        this.numberOfPortions = numberOfPortions;
        this.onlyForLoggedIn = onlyForLoggedIn;
        this.photo = photo;
        this.preparation = preparation;
        this.introduction = introduction;
        this.recipeIngredients = recipeIngredients;
        this.recipeNutrients = recipeNutrients;
        this.timeToPrepare = timeToPrepare;
        this.updatedAt = updatedAt;
    }

    public final List<Integer> getFishSpecies() {
        return this.fishSpecies;
    }

    public final Boolean getHighlighted() {
        return this.highlighted;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final List<Integer> getMealTypes() {
        return this.mealTypes;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getNumberOfPortions() {
        return this.numberOfPortions;
    }

    public final Boolean getOnlyForLoggedIn() {
        return this.onlyForLoggedIn;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final String getPreparation() {
        return this.preparation;
    }

    /**
     * Returns the list itself rather than a copy, so any change a caller makes to a mutable list
     * shows up in this recipe and in its equals and hashCode.
     */
    public final List<RecipeIngredient> getRecipeIngredients() {
        return this.recipeIngredients;
    }

    public final List<RecipeNutrient> getRecipeNutrients() {
        return this.recipeNutrients;
    }

    public final Integer getTimeToPrepare() {
        return this.timeToPrepare;
    }

    public final Integer getUpdatedAt() {
        return this.updatedAt;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity check returns true without reading any field; otherwise null or any
        // non-Recipe gives false.
        if (this != obj) {
            if (obj instanceof Recipe) {
                Recipe other = (Recipe) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // lists compare element by element through nested RecipeIngredient and
                // RecipeNutrient equality; the && chain stops at the first field that differs.
                return Intrinsics.areEqual(this.fishSpecies, other.fishSpecies) && Intrinsics.areEqual(this.highlighted, other.highlighted) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.mealTypes, other.mealTypes) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.numberOfPortions, other.numberOfPortions) && Intrinsics.areEqual(this.onlyForLoggedIn, other.onlyForLoggedIn) && Intrinsics.areEqual(this.photo, other.photo) && Intrinsics.areEqual(this.preparation, other.preparation) && Intrinsics.areEqual(this.introduction, other.introduction) && Intrinsics.areEqual(this.recipeIngredients, other.recipeIngredients) && Intrinsics.areEqual(this.recipeNutrients, other.recipeNutrients) && Intrinsics.areEqual(this.timeToPrepare, other.timeToPrepare) && Intrinsics.areEqual(this.updatedAt, other.updatedAt);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Integer> fishSpecies = this.fishSpecies;
        // Folds the fields in declaration order as result = (result + h) * 31, where a null field
        // adds 0 and int overflow wraps. With every field null the result is 0, with only
        // updatedAt = 7 it is 7 (the last field is added without a multiplication), and with only
        // timeToPrepare = 7 it is 7 * 31 = 217.
        int result = (fishSpecies != null ? fishSpecies.hashCode() : 0) * 31;
        Boolean highlighted = this.highlighted;
        result = (result + (highlighted != null ? highlighted.hashCode() : 0)) * 31;
        Integer id = this.id;
        result = (result + (id != null ? id.hashCode() : 0)) * 31;
        List<Integer> mealTypes = this.mealTypes;
        result = (result + (mealTypes != null ? mealTypes.hashCode() : 0)) * 31;
        String name = this.name;
        result = (result + (name != null ? name.hashCode() : 0)) * 31;
        Integer numberOfPortions = this.numberOfPortions;
        result = (result + (numberOfPortions != null ? numberOfPortions.hashCode() : 0)) * 31;
        Boolean onlyForLoggedIn = this.onlyForLoggedIn;
        result = (result + (onlyForLoggedIn != null ? onlyForLoggedIn.hashCode() : 0)) * 31;
        String photo = this.photo;
        result = (result + (photo != null ? photo.hashCode() : 0)) * 31;
        String preparation = this.preparation;
        result = (result + (preparation != null ? preparation.hashCode() : 0)) * 31;
        String introduction = this.introduction;
        result = (result + (introduction != null ? introduction.hashCode() : 0)) * 31;
        List<RecipeIngredient> recipeIngredients = this.recipeIngredients;
        result = (result + (recipeIngredients != null ? recipeIngredients.hashCode() : 0)) * 31;
        List<RecipeNutrient> recipeNutrients = this.recipeNutrients;
        result = (result + (recipeNutrients != null ? recipeNutrients.hashCode() : 0)) * 31;
        Integer timeToPrepare = this.timeToPrepare;
        result = (result + (timeToPrepare != null ? timeToPrepare.hashCode() : 0)) * 31;
        Integer updatedAt = this.updatedAt;
        return result + (updatedAt != null ? updatedAt.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Nulls print as "null", and the lists print through their own toString, so every nested
        // ingredient and nutrient and the full preparation and introduction text appear in the
        // output.
        return "Recipe(fishSpecies=" + this.fishSpecies + ", highlighted=" + this.highlighted + ", id=" + this.id + ", mealTypes=" + this.mealTypes + ", name=" + this.name + ", numberOfPortions=" + this.numberOfPortions + ", onlyForLoggedIn=" + this.onlyForLoggedIn + ", photo=" + this.photo + ", preparation=" + this.preparation + ", introduction=" + this.introduction + ", recipeIngredients=" + this.recipeIngredients + ", recipeNutrients=" + this.recipeNutrients + ", timeToPrepare=" + this.timeToPrepare + ", updatedAt=" + this.updatedAt + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public Recipe(List fishSpecies, Boolean highlighted, Integer id, List mealTypes, String name, Integer numberOfPortions, Boolean onlyForLoggedIn, String photo, String preparation, String introduction, List recipeIngredients, List recipeNutrients, Integer timeToPrepare, Integer updatedAt, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 … 8192 match the fourteen parameters in order: a list gets
        // CollectionsKt.emptyList(), a Boolean FALSE, an Integer 0 and a String "". With mask 3,
        // fishSpecies becomes an empty list and highlighted becomes FALSE, and the other twelve
        // arguments pass through unchanged; marker is never read.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : fishSpecies, (mask & 2) != 0 ? Boolean.FALSE : highlighted, (mask & 4) != 0 ? Integer.valueOf(0) : id, (mask & 8) != 0 ? CollectionsKt.emptyList() : mealTypes, (mask & 16) != 0 ? "" : name, (mask & 32) != 0 ? Integer.valueOf(0) : numberOfPortions, (mask & 64) != 0 ? Boolean.FALSE : onlyForLoggedIn, (mask & 128) != 0 ? "" : photo, (mask & 256) != 0 ? "" : preparation, (mask & 512) != 0 ? "" : introduction, (mask & 1024) != 0 ? CollectionsKt.emptyList() : recipeIngredients, (mask & 2048) != 0 ? CollectionsKt.emptyList() : recipeNutrients, (mask & 4096) != 0 ? Integer.valueOf(0) : timeToPrepare, (mask & 8192) != 0 ? Integer.valueOf(0) : updatedAt);
    }

    public Recipe() {
        // 16383 is 2^14 − 1, which sets all fourteen bits, so every null argument is discarded in
        // favour of its default. When Gson builds an instance through this constructor, any key
        // absent from the JSON leaves that default in place.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, 16383, null);
    }
}
