// Stand-in for the date-range picker library's dialog (com.borax12.materialdaterangepicker.date),
// which cannot be had: a dialog with two date pickers ("Desde" and "Hasta") that hands the start
// and the end date, months zero-based, to its OnDateSetListener when "Aceptar" is pressed.
// Callers show it with the platform fragment manager (Activity.getFragmentManager()).
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener mListener;
    private DatePicker mStartPicker;
    private DatePicker mEndPicker;

    public DatePickerDialog() {
    }

    /**
     * Both pickers open on the given date (monthOfYear zero-based).
     */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mListener = listener;
        // The opening date goes in the arguments so that a recreated dialog keeps it.
        Bundle arguments = new Bundle();
        arguments.putInt("year", year);
        arguments.putInt("month", monthOfYear);
        arguments.putInt("day", dayOfMonth);
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog recreated by the system has lost its listener: the activity is the caller.
        if (mListener == null && getActivity() instanceof OnDateSetListener) {
            mListener = (OnDateSetListener) getActivity();
        }
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        mStartPicker = addPicker(content, "Desde");
        mEndPicker = addPicker(content, "Hasta");
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(content);

        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mListener != null) {
                            mListener.onDateSet(DatePickerDialog.this,
                                    mStartPicker.getYear(), mStartPicker.getMonth(), mStartPicker.getDayOfMonth(),
                                    mEndPicker.getYear(), mEndPicker.getMonth(), mEndPicker.getDayOfMonth());
                        }
                    }
                })
                .setNegativeButton("Cancelar", null)
                .create();
    }

    private DatePicker addPicker(LinearLayout content, String label) {
        TextView title = new TextView(getActivity());
        title.setText(label);
        content.addView(title);
        // The spinner style keeps two pickers small enough for one dialog.
        DatePicker picker = new DatePicker(getActivity(), null, 0, android.R.style.Widget_DatePicker);
        Bundle arguments = getArguments();
        picker.init(arguments.getInt("year"), arguments.getInt("month"), arguments.getInt("day"), null);
        content.addView(picker);
        return picker;
    }
}
