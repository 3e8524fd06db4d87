/*
 * Shows the marketing terms screen under a secondary header, whose back button leaves through the
 * activity's back press and whose title comes from a string resource. The binding exists from
 * onCreateView to onDestroyView, and onViewCreated uses it to wire the header.
 */
package pl.elnobex.naturalnie_batyckie.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import app.ui.BaseFragment;

import pl.elnobex.naturalnie_batyckie.binding.SecondaryHeaderBinding;
import pl.elnobex.naturalnie_batyckie.binding.MarketingTermsBinding;
import pl.elnobex.naturalniebaltyckie.R;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link Companion#invoke()} factory method to
 * create an instance of this fragment.
 */
public final class MarketingTermsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();

    /**
     * Non-null only between onCreateView and onDestroyView; each use checks it first.
     */
    private MarketingTermsBinding binding;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            SecondaryHeaderBinding header = binding.header;
            if (header != null) {
                Button backButton = header.buttonBack;
                if (backButton != null) {
                    // Leaves through the activity's back handling and does nothing if the fragment
                    // is already detached.
                    backButton.setOnClickListener(v -> {
                        ComponentActivity activity = MarketingTermsFragment.this.getActivity();
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    });
                }
            }
        }
        if (binding != null) {
            SecondaryHeaderBinding header = binding.header;
            if (header != null) {
                TextView title = header.textViewHeaderName;
                if (title != null) {
                    title.setText(getString(R.string.marketing_term));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layoutts for this fragment
        MarketingTermsBinding inflated = MarketingTermsBinding.inflate(inflater, container, false);
        // Stored before returning, so onViewCreated, which runs next, can reach the header.
        this.binding = inflated;
        return inflated.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment doesn't hold the destroyed view hierarchy.
        this.binding = null;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Needs no arguments, because the screen holds no state of its own.
         */
        public final MarketingTermsFragment invoke() {
            return new MarketingTermsFragment();
        }
    }
}
