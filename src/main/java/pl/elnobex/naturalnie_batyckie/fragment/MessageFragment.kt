/*
 * Shows one page built from its arguments. create packs the title, description and image resource
 * id into a Bundle, and onCreateView reads them back into the inflated layout. The arguments
 * survive fragment recreation.
 */
package pl.elnobex.naturalnie_batyckie.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import pl.elnobex.naturalniebaltyckie.R

/**
 * One tutorial page: a picture, a title and a description.
 */
class MessageFragment : Fragment() {

    companion object factory {
        fun create(title: String, description: String, image: Int) = MessageFragment().apply {
            arguments = bundleOf("title" to title, "description" to description, "image" to image)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message, container, false).apply {
            // requireArguments throws if the fragment was made without create, and the keys here
            // must match those written there.
            findViewById<TextView>(R.id.textViewTitle).text = requireArguments().getString("title")
            findViewById<TextView>(R.id.textViewDescription).text = requireArguments().getString("description")
            findViewById<ImageView>(R.id.imageView).setImageResource(requireArguments().getInt("image"))
        }
}
