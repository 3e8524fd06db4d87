/*
 * Shows and hides an overlay view as the YouTube player changes state or the user toggles it.
 * onStateChange first updates whether auto-hide is allowed. It then either marks the player active
 * and schedules or cancels the delayed hide, or asks for the view to be shown. animateAlpha is the
 * one path that changes the view: it acts only while the player is active and not seeking, records
 * the new visibility, and arms or cancels hideRunnable. The Handler is fetched from the view on
 * each call, so nothing is scheduled while the view is detached.
 */
package youtube.overlay;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;

// Fades the target view in and out following the player state.
public final class FadeOverlayListener implements YouTubePlayerListener {

    private final View targetView;
    /**
     * Gates animateAlpha; set by PLAYING, PAUSED and VIDEO_CUED, cleared by BUFFERING and
     * UNSTARTED.
     */
    private boolean playerActive = false;
    /**
     * Starts true to match a view that begins visible; toggleControls reads it to choose the
     * direction.
     */
    private boolean controlsVisible = true;
    private boolean seeking = false;
    private boolean fadeEnabled = false;
    /**
     * A single instance is kept so removeCallbacks cancels exactly the runnable that postDelayed
     * queued.
     */
    private Runnable hideRunnable = () -> animateAlpha(0.0F);

    private long fadeDurationMs = 300L;
    private long autoHideDelayMs = 3000L;

    public FadeOverlayListener(View targetView) {
        this.targetView = targetView;
    }

    public final View getTargetView() {
        return targetView;
    }

    private final void animateAlpha(final float alpha) {

        // Calls made while inactive or seeking are dropped completely, including the visibility
        // flag update.
        if (playerActive && !seeking) {
            controlsVisible = alpha != 0.0F;
            // Fading in while playing arms the auto-hide. Fading out, or fading in while paused or
            // ended, cancels any pending hide.
            if (alpha == 1.0F && fadeEnabled) {
                Handler handler = targetView.getHandler();
                if (handler != null) {
                    handler.postDelayed(hideRunnable, autoHideDelayMs);
                }
            } else {
                Handler handler = targetView.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(hideRunnable);
                }
            }
            // Each call replaces the animator's listener, so only the latest target alpha decides
            // the visibility change.
            targetView.animate().alpha(alpha).setDuration(fadeDurationMs)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // VISIBLE is set when a fade-in starts so the fade can be seen. GONE
                            // is set only after a fade-out ends, so the fade finishes before the
                            // view leaves layout.
                            if (alpha == 1.0F) {
                                getTargetView().setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (alpha == 0.0F) {
                                getTargetView().setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                    }).start();
        }

    }

    // The controls hide themselves automatically only while a video plays.
    private final void updateFromState(PlayerState state) {
        switch (state) {
            case ENDED:
                fadeEnabled = false;
                break;
            case PAUSED:
                fadeEnabled = false;
                break;
            case PLAYING:
                fadeEnabled = true;
                break;
            // Any other state leaves fadeEnabled as it was.
            default:
                break;
        }
    }

    public final void toggleControls() {
        // For example, with the controls shown and the player active, this fades to 0 and sets
        // controlsVisible to false.
        animateAlpha(controlsVisible ? 0.0F : 1.0F);
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        // This runs before the switch so that the animateAlpha calls below see the new fadeEnabled
        // value.
        updateFromState(state);
        switch (state) {
            case PLAYING:
            case PAUSED:
            case VIDEO_CUED: {
                playerActive = true;
                // PLAYING only schedules a hide and does not animate; PAUSED and VIDEO_CUED cancel
                // it and leave the view as it is.
                if (state == PlayerState.PLAYING) {
                    Handler handler = targetView.getHandler();
                    if (handler != null) {
                        handler.postDelayed(hideRunnable, autoHideDelayMs);
                    }
                    break;
                }
                Handler handler = targetView.getHandler();
                if (handler != null) {
                    handler.removeCallbacks(hideRunnable);
                }
                break;
            }
            case BUFFERING:
            case UNSTARTED:
                // The fade-in comes before playerActive is cleared, because animateAlpha ignores
                // calls once the player is inactive.
                animateAlpha(1.0F);
                playerActive = false;
                break;
            case UNKNOWN:
                // UNKNOWN and ENDED leave playerActive unchanged, so they show the view only if an
                // earlier state activated the player.
                animateAlpha(1.0F);
                break;
            case ENDED:
                animateAlpha(1.0F);
                break;
            default:
                break;
        }
    }

    /**
     * Progress and metadata callbacks need no response from the overlay and are left empty.
     */
    @Override
    public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
    }

    @Override
    public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate playbackRate) {
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
    }

    @Override
    public void onApiChange(YouTubePlayer youTubePlayer) {
    }

    @Override
    public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
    }

    @Override
    public void onError(YouTubePlayer youTubePlayer, PlayerError error) {
    }

    @Override
    public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {
    }

    @Override
    public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality playbackQuality) {
    }
}
