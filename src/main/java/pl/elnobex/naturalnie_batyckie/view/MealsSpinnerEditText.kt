package pl.elnobex.naturalnie_batyckie.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import pl.elnobex.naturalnie_batyckie.adapter.MealSpinnerAdapter
import pl.elnobex.naturalnie_batyckie.api.Meal
import pl.elnobex.naturalniebaltyckie.R

/**
 * Wrapper around [TextInputEditText] providing spinner-like behavior for selecting food items
 */
class MealsSpinnerEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    /**
     * Listener that is to be notified about the item selection event
     */
    private var selectionListener: SelectionListener? = null

    /**
     * Currently selected food item
     */
    private var selectedItem: Meal? = null

    /**
     * Title of the spinner used in a selection list
     */
    private var title: String? = null

    /**
     * List of available items that can be selected
     */
    private var items: List<Meal> = emptyList()

    /**
     * Not focusable, so no keyboard appears and text cannot be typed; the value only changes
     * through the dialog or the setters.
     */
    init {
        isFocusableInTouchMode = false
        isFocusable = false
        isLongClickable = false
        setOnTouchListener(MealsClearTouchListener(this, this))
        setOnClickListener(MealsClickListener(this))
    }

    companion object {
        @JvmStatic
        fun openDialog(view: MealsSpinnerEditText) = view.showDialog()
    }

    /**
     * Show the dialog on click
     */
    private fun showDialog() {
        // Throws if the view's context chain holds no Activity.
        val dialogBuilder = AlertDialog.Builder(getActivity()!!)

        val dialogView = View.inflate(getActivity(), R.layout.dialog_spinner, null)
        dialogBuilder.setView(dialogView)

        val myDialog = dialogBuilder.create()

        // The adapter gets its own list, so clearing it while filtering leaves items intact.
        val adapter = MealSpinnerAdapter(getActivity()!!, R.layout.item_spinner, ArrayList())
        for (item in items) {
            adapter.add(item)
        }

        val listView = dialogView.findViewById<ListView>(R.id.listView)
        val editText = dialogView.findViewById<EditText>(R.id.editText)
        val textViewTitle = dialogView.findViewById<TextView>(R.id.textViewTitle)
        val cancelButton: Button = dialogView.findViewById<MaterialButton>(R.id.buttonCancel)

        listView.adapter = adapter
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView, view, position, l ->
                selectedItem = adapter.getItem(position)
                setText(selectedItem?.name)
                // The tag mirrors the selected id so callers can read it from the view alone.
                tag = selectedItem?.id
                selectionListener?.onSelected(selectedItem)
                myDialog.dismiss()
            }

        textViewTitle.text = title
        if (title.isNullOrEmpty()) {
            textViewTitle.visibility = View.GONE
        }
        cancelButton.setOnClickListener { myDialog.dismiss() }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editableSearch: Editable?) {
                // The list is rebuilt on every change. A blank query restores all items; otherwise
                // the match is a case-insensitive substring of the name, so "zupa" matches "Zupa
                // dnia".
                adapter.clear()
                if (editableSearch.isNullOrBlank()) {
                    for (item in items) {
                        adapter.add(item)
                    }
                } else {
                    val filteredItems = ArrayList<Meal>()
                    for (item in items) {
                        if (item.name?.contains(editableSearch, true) == true) {
                            filteredItems.add(item)
                        }
                    }
                    for (item in filteredItems) {
                        adapter.add(item)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        })
        myDialog.show()
    }

    /**
     * Find current UI context
     */
    private fun getActivity(): Activity? {
        var context = context
        // Unwrap nested ContextWrappers until an Activity is found; null if the chain ends first.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Set the list of food items to be shown
     */
    fun setItems(items: List<Meal>, setFirstAsDefault: Boolean, title: String?) {
        this.items = items
        this.title = title
        // Only the text and tag take the first item; selectedItem stays unchanged. An empty list
        // leaves the view as it was.
        if (setFirstAsDefault && items.isNotEmpty()) {
            setText(items[0].name)
            tag = items[0].id
        }
    }

    /**
     * Get the list of currently available items
     */
    fun <T> getItems(): List<T> {
        // Unchecked cast: a T other than Meal or a supertype fails only when an element is read.
        return items as List<T>
    }

    /**
     * Get currently selected spinner item
     */
    fun getSelectedItem(): Meal? {
        return selectedItem
    }

    /**
     * Set the item to be selected as currently selected
     */
    fun setSelectedItem(selectedItem: Meal?) {
        // Updates the field only; the shown text and tag stay unchanged.
        this.selectedItem = selectedItem
    }

    /**
     * Set the selected item based on the index on the items list
     */
    fun setSelectedItemAt(index: Int) {
        // An index outside items throws.
        selectedItem = items[index]
        setText(selectedItem?.name)
        tag = selectedItem?.id
    }

    /**
     * Set the selected item based on the id of the items list
     */
    fun setSelectedItemAtObjectId(objectId: Int) {
        // An unknown id clears the selection, the text and the tag.
        selectedItem = items.firstOrNull { it.id == objectId }
        setText(selectedItem?.name)
        tag = selectedItem?.id
    }

    /**
     * Used to handle the event of selection change
     */
    interface SelectionListener {
        fun onSelected(selected: Any?)
    }
}
