/*
 * Holds the values for a header block: an id, text fields, a photo, an Integer placeholder, three
 * display flags and a line count. The fields carry no serialized-name annotations and are set only
 * through the constructors. The no-argument constructor passes mask 1023 to the mask constructor,
 * which leaves every reference null and every flag false and sets lines to 10. equals and hashCode
 * compare all ten fields, with the booleans and the int compared directly.
 */
package pl.elnobex.naturalnie_batyckie.api;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Header {
    private final Integer id;
    private final String title;
    private final String description;
    private final String name;
    private final String photo;
    private final Integer placeholder;
    private final boolean showButton;
    private final boolean showDot;
    private final boolean showDetails;
    private final int lines;

    /**
     * Stores every argument unchanged; the order of these parameters fixes which mask bit belongs
     * to which field.
     */
    public Header(Integer id, String title, String description, String name, String photo, Integer placeholder, boolean showButton, boolean showDot, boolean showDetails, int lines) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.name = name;
        this.photo = photo;
        this.placeholder = placeholder;
        this.showButton = showButton;
        this.showDot = showDot;
        this.showDetails = showDetails;
        this.lines = lines;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Integer getId() {
        return this.id;
    }

    public final int getLines() {
        return this.lines;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public final Integer getPlaceholder() {
        return this.placeholder;
    }

    public final boolean getShowButton() {
        return this.showButton;
    }

    public final boolean getShowDetails() {
        return this.showDetails;
    }

    public final boolean getShowDot() {
        return this.showDot;
    }

    public final String getTitle() {
        return this.title;
    }

    // Applies the defaults for every argument whose bit is set in the mask
    public Header(Integer id, String title, String description, String name, String photo, Integer placeholder, boolean showButton, boolean showDot, boolean showDetails, int lines, int mask, DefaultConstructorMarker marker) {
        // Bits 1 to 512 follow the parameter order, so bit 32 is the placeholder and bit 512 is
        // lines. Every default is null or false except lines, which becomes 10; mask 512 alone
        // keeps the other nine arguments and forces lines to 10.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : description,
                (mask & 8) != 0 ? null : name,
                (mask & 16) != 0 ? null : photo,
                (mask & 32) == 0 ? placeholder : null,
                (mask & 64) != 0 ? false : showButton,
                (mask & 128) != 0 ? false : showDot,
                (mask & 256) == 0 ? showDetails : false,
                (mask & 512) != 0 ? 10 : lines);
    }

    public Header() {
        // The 0 passed for lines is never used, because mask 1023 sets all ten bits and bit 512
        // turns lines into 10.
        this((Integer)null, (String)null, (String)null, (String)null, (String)null, (Integer)null, false, false, false, 0, 1023, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Header) {
                Header header = (Header)other;
                if (Intrinsics.areEqual(this.id, header.id) && Intrinsics.areEqual(this.title, header.title) && Intrinsics.areEqual(this.description, header.description) && Intrinsics.areEqual(this.name, header.name) && Intrinsics.areEqual(this.photo, header.photo) && Intrinsics.areEqual(this.placeholder, header.placeholder) && this.showButton == header.showButton && this.showDot == header.showDot && this.showDetails == header.showDetails && this.lines == header.lines) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Integer number = this.id;
        int result = (number != null ? number.hashCode() : 0) * 31;
        String text = this.title;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.description;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.photo;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        number = this.placeholder;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        // A true flag adds 1 and a false flag adds 0 before the multiply.
        result = (result + (this.showButton ? 1 : 0)) * 31;
        result = (result + (this.showDot ? 1 : 0)) * 31;
        // lines is added last without a multiply; a default header gives 0 at every earlier step
        // and so hashes to exactly 10.
        return (result + (this.showDetails ? 1 : 0)) * 31 + this.lines;
    }

    @Override
    public String toString() {
        return "Header(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", name=" + this.name + ", photo=" + this.photo + ", placeholder=" + this.placeholder + ", showButton=" + this.showButton + ", showDot=" + this.showDot + ", showDetails=" + this.showDetails + ", lines=" + this.lines + ")";
    }
}
