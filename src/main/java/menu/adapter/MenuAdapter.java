/*
 * Shows a list of MenuItem entries as RecyclerView rows inflated from ayp_menu_item.
 * onCreateViewHolder inflates a row and keeps its text view in a MenuViewHolder. onBindViewHolder
 * then sets the row's click listener, label and optional left icon from the item at that position.
 * The list is kept by reference, so the row count follows its current size.
 */
package menu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.menu.MenuItem;

import java.util.List;

public final class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    private final Context context;
    /**
     * Not copied; changes to this list reach the screen only after the adapter is notified.
     */
    private final List<MenuItem> menuItems;

    public MenuAdapter(Context context, List<MenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        private final View root;
        private final TextView textView;

        public MenuViewHolder(View root) {
            super(root);
            this.root = root;
            // The ayp_menu_item layout must have a TextView with id text.
            textView = root.findViewById(R.id.text);
        }

        public final View getRoot() {
            return root;
        }

        public final TextView getTextView() {
            return textView;
        }
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // The listener goes on the whole row, so a tap anywhere in it triggers the item.
        holder.getRoot().setOnClickListener(menuItems.get(position).getOnClickListener());
        holder.getTextView().setText(menuItems.get(position).getText());
        Integer icon = menuItems.get(position).getIcon();
        if (icon != null) {
            holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, icon), null, null, null);
        } else {
            // Clearing is needed because a recycled holder may still show the previous item's
            // icon.
            holder.getTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view; RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ayp_menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

}
