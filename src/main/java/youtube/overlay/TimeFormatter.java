package youtube.overlay;

import android.annotation.SuppressLint;

public final class TimeFormatter {
    // Formats a number of seconds as minutes:seconds.
    @SuppressLint("DefaultLocale")
    public static final String formatTime(float seconds) {
        // Fractions are dropped and minutes never roll into hours: 3725.9 gives "62:05".
        return String.format("%d:%02d", (int) (seconds / 60), (int) (seconds % 60));
    }
}
