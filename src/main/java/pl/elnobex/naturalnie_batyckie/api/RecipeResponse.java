/*
 * Wraps one JSON response that carries a list of recipes together with lists of fishes, meals and
 * nutrients and a list of favourite Integer values. Each list is read under its @SerializedName
 * key, stays final, and is returned by reference from its getter. equals and hashCode combine the
 * five lists in declaration order, so two responses match only when each list has equal elements
 * in the same order. Masked construction replaces the selected lists with empty ones.
 */
package pl.elnobex.naturalnie_batyckie.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecipeResponse {
    @SerializedName("fishes")
    private final List<Fish> fishes;
    @SerializedName("meals")
    private final List<Meal> meals;
    /**
     * favourites holds bare Integer values, not Recipe objects.
     */
    @SerializedName("favourites")
    private final List<Integer> favourites;
    @SerializedName("nutrients")
    private final List<Nutrient> nutrients;
    @SerializedName("recipes")
    private final List<Recipe> recipes;

    public RecipeResponse(List<Fish> fishes, List<Meal> meals, List<Integer> favourites, List<Nutrient> nutrients, List<Recipe> recipes) {
        this.fishes = fishes;
        this.meals = meals;
        this.favourites = favourites;
        this.nutrients = nutrients;
        this.recipes = recipes;
    }

    public final List<Integer> getFavourites() {
        return this.favourites;
    }

    public final List<Fish> getFishes() {
        return this.fishes;
    }

    public final List<Meal> getMeals() {
        return this.meals;
    }

    public final List<Nutrient> getNutrients() {
        return this.nutrients;
    }

    public final List<Recipe> getRecipes() {
        return this.recipes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecipeResponse) {
                RecipeResponse other = (RecipeResponse) obj;
                return Intrinsics.areEqual(this.fishes, other.fishes) && Intrinsics.areEqual(this.meals, other.meals) && Intrinsics.areEqual(this.favourites, other.favourites) && Intrinsics.areEqual(this.nutrients, other.nutrients) && Intrinsics.areEqual(this.recipes, other.recipes);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<Fish> fishes = this.fishes;
        // A null list adds 0, while an empty list hashes to 1 under the List contract, so an
        // instance from the no-argument constructor hashes differently from one whose lists are
        // all null.
        int result = (fishes != null ? fishes.hashCode() : 0) * 31;
        List<Meal> meals = this.meals;
        result = (result + (meals != null ? meals.hashCode() : 0)) * 31;
        List<Integer> favourites = this.favourites;
        result = (result + (favourites != null ? favourites.hashCode() : 0)) * 31;
        List<Nutrient> nutrients = this.nutrients;
        result = (result + (nutrients != null ? nutrients.hashCode() : 0)) * 31;
        List<Recipe> recipes = this.recipes;
        return result + (recipes != null ? recipes.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The fishes list is printed under the label fish=, which differs from both the field name
        // and the "fishes" JSON key.
        return "RecipeResponse(fish=" + this.fishes + ", meals=" + this.meals + ", favourites=" + this.favourites + ", nutrients=" + this.nutrients + ", recipes=" + this.recipes + ")";
    }

    // Replaces every argument whose bit is set in mask with its default value.
    public RecipeResponse(List fishes, List meals, List favourites, List nutrients, List recipes, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8 and 16 select fishes, meals, favourites, nutrients and recipes in that
        // order, and each selected list becomes empty; for example, mask 16 replaces only recipes.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : fishes, (mask & 2) != 0 ? CollectionsKt.emptyList() : meals, (mask & 4) != 0 ? CollectionsKt.emptyList() : favourites, (mask & 8) != 0 ? CollectionsKt.emptyList() : nutrients, (mask & 16) != 0 ? CollectionsKt.emptyList() : recipes);
    }

    public RecipeResponse() {
        // Mask 31 sets all five bits, so every list starts empty, and a JSON reply read through
        // this constructor that lacks one of the keys leaves that list empty rather than null.
        this(null, null, null, null, null, 31, null);
    }
}
