package com.searchSpinnerKimerasoft;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SearchView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.ec.kimerasoft.puntoexacto.databinding.SearchableListDialogkimerasoftBinding;

import java.util.ArrayList;

/**
 * Spinner whose tap opens a dialog (searchable_list_dialogkimerasoft) listing the adapter's items.
 * Typing in the search box filters the list; tapping an item selects it in the spinner and closes
 * the dialog.
 */
public class SearchableSpinner extends AppCompatSpinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the spinner's own drop-down. Without an adapter the tap does nothing.
     */
    @Override
    public boolean performClick() {
        final SpinnerAdapter spinnerAdapter = getAdapter();
        if (spinnerAdapter == null) {
            return true;
        }

        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < spinnerAdapter.getCount(); i++) {
            items.add(spinnerAdapter.getItem(i));
        }

        // The list shows each item's toString; the filter keeps items whose text, or one of its
        // words, starts with the typed text (case ignored).
        final ArrayAdapter<Object> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items);

        final SearchableListDialogkimerasoftBinding binding = SearchableListDialogkimerasoftBinding.inflate(LayoutInflater.from(getContext()));
        binding.listItems.setAdapter(listAdapter);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(binding.getRoot())
                .create();

        binding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                binding.search.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                listAdapter.getFilter().filter(newText);
                return true;
            }
        });

        binding.listItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is in the filtered list, so the item is looked up again in the
                // spinner's adapter.
                Object item = listAdapter.getItem(position);
                for (int i = 0; i < spinnerAdapter.getCount(); i++) {
                    if (spinnerAdapter.getItem(i).equals(item)) {
                        setSelection(i);
                        break;
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        return true;
    }
}
