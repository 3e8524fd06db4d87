/*
 * Builds a detail screen for one static page. newInstance keeps the page both in a field and as
 * JSON in the arguments, and onCreate parses the JSON only when the field is empty. onViewCreated,
 * which runs after onCreateView has set the binding, passes the page to addParts. addParts fills
 * the title, inflates one view per content part in position order, picks its layout from the
 * part's layout string and appends it to dataLayout, then adds a recipes button when the page has
 * a fish. The binding exists from onCreateView to onDestroyView, and every access to it outside
 * onCreateView is null-safe.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import app.ext.htmlToSpannable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.naturalnie_batyckie.activity.MainActivity
import pl.elnobex.naturalnie_batyckie.activity.VideoActivity
import pl.elnobex.naturalnie_batyckie.api.Fish
import pl.elnobex.naturalnie_batyckie.api.StaticPage
import pl.elnobex.naturalnie_batyckie.binding.DataDetailsBinding
import pl.elnobex.naturalniebaltyckie.R
import app.ui.BaseFragment

class DataDetailsFragment : BaseFragment() {

    companion object {
        /**
         * The page is also kept in the arguments, so a fragment re-created by the system reads it
         * back in onCreate.
         */
        fun newInstance(page: StaticPage): DataDetailsFragment {
            val fragment = DataDetailsFragment()
            // Setting the field directly lets a fragment used straight away skip the JSON parse,
            // since onCreate parses only when item is still null.
            fragment.setItem(page)
            // The "page" key must match the key read back in onCreate.
            fragment.arguments = bundleOf("page" to Gson().toJson(page))
            return fragment
        }
    }

    /**
     * Cleared in onDestroyView so the fragment holds no views after they are destroyed.
     */
    private var binding: DataDetailsBinding? = null
    private var item: StaticPage? = null

    private fun setItem(page: StaticPage) {
        this.item = page
    }

    /**
     * Does nothing for a null fish. The label prefers the genitive name and falls back to the
     * plain name, and a tap reaches openRecipe only when the host activity is a MainActivity.
     */
    private fun addRecipesButton(fish: Fish?) {
        if (fish != null) {
            val inflater = activity?.layoutInflater
            // The view is inflated without a parent, so its root layout params are ignored and
            // dataLayout applies its defaults when it is added. With no activity, inflater and
            // part stay null and nothing is added.
            val part: View? = inflater?.inflate(R.layout.item_part_button, null)
            val button: MaterialButton? = part?.findViewById(R.id.button)
            button?.text = getString(R.string.show_recipies_for, fish.nameGenitive ?: fish.name)
            button?.setOnClickListener {
                (activity as? MainActivity)?.openRecipe(fish?.id ?: -1)
            }
            if (part != null) {
                binding?.dataLayout?.addView(part)
            }
        }
    }

    /**
     * The frame at 5 s is used as the video thumbnail. A video that cannot be read leaves the
     * image empty.
     */
    private fun showVideoFrame(video: String?, imageView: ImageView?) = lifecycleScope.launch {
        try {
            // The decode runs on the IO dispatcher; the bitmap is then set back on the main
            // dispatcher that lifecycleScope uses. The job is cancelled when the fragment's
            // lifecycle ends.
            val frame = withContext(Dispatchers.IO) {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    // The string is read as a URL with no extra headers. A null or unreachable
                    // source throws here, and the finally block still releases the retriever.
                    mediaMetadataRetriever.setDataSource(video, HashMap())
                    // getFrameAtTime takes microseconds, so 5 * 1,000,000 = 5,000,000 µs. It may
                    // return null, in which case setImageBitmap clears the image.
                    mediaMetadataRetriever.getFrameAtTime(5 * 1000000.toLong())
                } finally {
                    mediaMetadataRetriever.release()
                }
            }
            imageView?.setImageBitmap(frame)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("InflateParams")
    private fun addParts(page: StaticPage) {

        binding?.textViewHeaderName?.text = page.title

        // A null contentParts list adds no parts, but the title and the recipes button are still
        // set. sortedBy is stable, so parts with equal positions keep their list order.
        page.contentParts?.sortedBy { it.position }?.forEach { part ->

            val inflater = activity?.layoutInflater
            // A layout string matching no branch adds nothing for that part.
            when (part.layout) {
                "text_image" -> {
                    val item: View? = inflater?.inflate(R.layout.item_part_text_image, null)
                    val description = item?.findViewById<TextView>(R.id.textViewDescription)
                    val imageView = item?.findViewById<ImageView>(R.id.imageView)
                    // The Glide request is tied to this fragment's lifecycle. The width comes from
                    // the ImageView, or 1024 when it is null, and the height stays at
                    // SIZE_ORIGINAL.
                    Glide.with(this).load(part.photo)
                        .override(imageView?.width ?: 1024, Target.SIZE_ORIGINAL)
                        .placeholder(R.color.colorBackground).into(imageView!!)
                    // trim removes leading and trailing whitespace left in the text converted from
                    // HTML.
                    description?.text = part.content?.htmlToSpannable()?.trim()
                    binding?.dataLayout?.addView(item!!)
                }
                "text" -> {
                    val item: View? = inflater?.inflate(R.layout.item_part_text, null)
                    val description = item?.findViewById<TextView>(R.id.textViewDescription)

                    description?.text = part.content?.htmlToSpannable()?.trim()
                    if (item != null) {
                        binding?.dataLayout?.addView(item)
                    }
                }
                "text_video" -> {
                    val item: View? = inflater?.inflate(R.layout.item_part_text_video, null)
                    val description = item?.findViewById<TextView>(R.id.textViewDescription)
                    val imageView = item?.findViewById<ImageView>(R.id.imageView)

                    // The thumbnail loads asynchronously, so the view is added before its image
                    // arrives.
                    showVideoFrame(part.video, imageView)

                    // Each part gets its own bundle, captured by the listener, and its "url" key
                    // carries the video address to VideoActivity.
                    val bundle = Bundle()
                    bundle.putString("url", part.video)

                    imageView?.setOnClickListener {
                        val intent = Intent(requireContext(), VideoActivity::class.java)
                        intent.putExtras(bundle)
                        // With a negative request code, no result is delivered back to this
                        // fragment.
                        startActivityForResult(intent, -1, bundle)
                        // Called right after the start, so the slide animation applies to this
                        // transition.
                        activity?.overridePendingTransition(
                            R.anim.slide_in_right, R.anim.slide_from_center_to_left
                        )
                    }

                    description?.text = part.content?.htmlToSpannable()?.trim()
                    if (item != null) {
                        binding?.dataLayout?.addView(item)
                    }
                }
                "image" -> {
                    // Reuses the text-image layout and hides the description with GONE so it takes
                    // no space.
                    val item: View? = inflater?.inflate(R.layout.item_part_text_image, null)
                    val description = item?.findViewById<TextView>(R.id.textViewDescription)
                    val imageView = item?.findViewById<ImageView>(R.id.imageView)
                    Glide.with(this).load(part.photo)
                        .override(imageView?.width ?: 1024, Target.SIZE_ORIGINAL)
                        .placeholder(R.color.colorBackground).into(imageView!!)
                    description?.visibility = View.GONE
                    binding?.dataLayout?.addView(item!!)
                }
                "video" -> {
                    // Reuses the text-video layout with the description hidden; the thumbnail and
                    // tap handling match the text_video branch.
                    val item: View? = inflater?.inflate(R.layout.item_part_text_video, null)
                    val description = item?.findViewById<TextView>(R.id.textViewDescription)
                    val imageView = item?.findViewById<ImageView>(R.id.imageView)

                    showVideoFrame(part.video, imageView)

                    val bundle = Bundle()
                    bundle.putString("url", part.video)

                    imageView?.setOnClickListener {
                        val intent = Intent(requireContext(), VideoActivity::class.java)
                        intent.putExtras(bundle)
                        startActivityForResult(intent, -1, bundle)
                        activity?.overridePendingTransition(
                            R.anim.slide_in_right, R.anim.slide_from_center_to_left
                        )
                    }

                    description?.visibility = View.GONE
                    if (item != null) {
                        binding?.dataLayout?.addView(item)
                    }
                }
                "button" -> {
                    val item: View? = inflater?.inflate(R.layout.item_part_button, null)
                    val button: MaterialButton? = item?.findViewById(R.id.button)
                    button?.text = part.buttonLabel

                    button?.setOnClickListener {
                        // Internal targets go to openDetails with appLink, or an empty string when
                        // it is null. Any other target opens buttonUrl through ACTION_VIEW.
                        if (part.buttonTarget == "internal") {
                            openDetails(part.appLink ?: "")
                        } else {
                            try {
                                val url = Uri.parse(part.buttonUrl)
                                startActivity(Intent(Intent.ACTION_VIEW, url))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    if (item != null) {
                        binding?.dataLayout?.addView(item)
                    }
                }
                "video_platform" -> {
                    // Platforms other than "youtube" add nothing.
                    if (part.videoPlatform == "youtube") {
                        val item: View? = inflater?.inflate(R.layout.item_part_youtube, null)
                        val youtubePlayerView =
                            item?.findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
                        youtubePlayerView?.let {
                            // Registering the player view as an observer of the view lifecycle,
                            // not the fragment's, lets it follow this view's lifecycle events,
                            // including its destruction.
                            viewLifecycleOwner.lifecycle.addObserver(it)
                        }
                        youtubePlayerView?.addYouTubePlayerListener(object :
                            AbstractYouTubePlayerListener() {
                            override fun onReady(youTubePlayer: YouTubePlayer) {
                                // cueVideo loads the video at 0 s without playing it. A null id
                                // leaves the player empty.
                                part.videoPlatformId?.let { youTubePlayer.cueVideo(it, 0f) }
                            }
                        })

                        if (item != null) {
                            binding?.dataLayout?.addView(item)
                        }
                    }
                }
            }
        }

        // Added after the loop so the recipes button always comes after the content parts.
        addRecipesButton(page.fishSpecie)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gson returns null for a null string, so with no "page" argument item stays null and
        // onViewCreated shows nothing.
        if (item == null) item = Gson().fromJson(arguments?.getString("page"), StaticPage::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button in the header hands the press to the activity's own back handling.
        binding?.header?.buttonBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        item?.let { addParts(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }
}
