/*
 * A read-only text field that opens a searchable dialog of Fish items and writes the chosen item
 * back into itself. setItems supplies the list and dialog title. showDialog builds a new dialog on
 * every call and refilters its adapter by name as the user types. A choice, made in the dialog or
 * through setSelectedItemAt or setSelectedItemAtObjectId, sets selectedItem, shows the item's name
 * as text and keeps its id in the view tag. Only the dialog path calls the listener.
 */
package pl.elnobex.naturalnie_batyckie.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import pl.elnobex.naturalnie_batyckie.adapter.FishSpinnerAdapter
import pl.elnobex.naturalnie_batyckie.api.Fish
import pl.elnobex.naturalniebaltyckie.R

@SuppressLint("ClickableViewAccessibility")
class FishesSpinnerEditText constructor(context: Context, attrs: AttributeSet) :
    TextInputEditText(context, attrs) {

    private var listener: SelectionListener? = null
    /**
     * The full source list. Searches refill the adapter from it, so filtering never removes
     * entries here.
     */
    private var items: List<Fish> = emptyList()
    var selectedItem: Fish? = null
    /**
     * A null or empty title hides the dialog's title view.
     */
    private var title: String? = null

    init {
        // The field cannot take focus, so no keyboard opens and its text changes only from code.
        isFocusableInTouchMode = false
        isFocusable = false
        isLongClickable = false
        setOnTouchListener(FishesClearTouchListener(this, this))
        setOnClickListener(FishesClickListener(this))
    }

    companion object {
        @JvmStatic
        fun showDialogOf(view: FishesSpinnerEditText) = view.showDialog()
    }

    private fun showDialog() {
        // Throws NullPointerException if the view's context chain holds no Activity.
        val mBuilder = AlertDialog.Builder(getActivity()!!)
        val mView = View.inflate(getActivity(), R.layout.dialog_spinner, null)
        mBuilder.setView(mView)
        val dialog = mBuilder.create()

        // The adapter starts empty and gets every item, so the dialog opens unfiltered.
        val adapter = FishSpinnerAdapter(getActivity()!!, R.layout.item_spinner, mutableListOf())
        items.forEach { adapter.add(it) }
        val listView = mView.findViewById<ListView>(R.id.listView)
        val searchEditText = mView.findViewById<EditText>(R.id.editText)
        val titleTextView = mView.findViewById<TextView>(R.id.textViewTitle)
        val cancelButton = mView.findViewById<MaterialButton>(R.id.buttonCancel)

        listView.adapter = adapter

        listView.setOnItemClickListener { _, _, position, _ ->
            selectedItem = adapter.getItem(position)
            setText(selectedItem?.name)
            tag = selectedItem?.id
            listener?.onSelect(selectedItem)
            dialog.dismiss()
        }

        titleTextView.text = title
        if (title.isNullOrEmpty()) titleTextView.visibility = View.GONE

        cancelButton.setOnClickListener(DismissClickListener(dialog))

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every keystroke clears the adapter and refills it from items. For example, "dor"
                // keeps any fish whose name contains "Dor" in any case.
                adapter.clear()
                // A blank query restores the full list. Otherwise items match on their name,
                // ignoring case.
                if (editable == null || editable.isBlank()) {
                    items.forEach { adapter.add(it) }
                } else {
                    items.filter { it.name?.contains(editable, ignoreCase = true) == true }.forEach { adapter.add(it) }
                }
                adapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        dialog.show()
    }

    private fun getActivity(): Activity? {
        var context = context
        // Unwraps ContextWrapper layers until an Activity is found. Returns null when the chain
        // ends in a context that is not a wrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    fun setItems(items: List<Fish>, selectFirstItem: Boolean, title: String?) {
        this.items = items
        this.title = title
        // Only the text and tag are set here, and selectedItem keeps its earlier value. An empty
        // list leaves the field untouched.
        if (selectFirstItem && items.isNotEmpty()) {
            setText(items[0].name)
            tag = items[0].id
        }
    }

    fun <T> getItems(): List<T> {
        // Unchecked cast. A T that Fish cannot be used as fails with ClassCastException where an
        // element is used, not here.
        return this.items as List<T>
    }

    fun setSelectedItemAt(position: Int) {
        // position must be within 0 to items.size - 1, or this throws IndexOutOfBoundsException.
        selectedItem = items[position]
        setText(selectedItem?.name)
        tag = selectedItem?.id
    }

    fun setSelectedItemAtObjectId(objectId: Int) {
        // If no id matches, selectedItem, the text and the tag all become null, which clears the
        // field.
        selectedItem = items.find { it.id == objectId }
        setText(selectedItem?.name)
        tag = selectedItem?.id
    }

    interface SelectionListener {
        fun onSelect(item: Any?)
    }

    private class DismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }
    }

}
