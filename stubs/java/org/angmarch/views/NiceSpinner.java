// Stand-in for NiceSpinner (org.angmarch.views): a TextView showing the selected item of app:entries; a tap opens a list popup.
package org.angmarch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

public class NiceSpinner extends TextView {
    private CharSequence[] entries = new CharSequence[0];
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceSpinner);
        CharSequence[] values = a.getTextArray(R.styleable.NiceSpinner_entries);
        a.recycle();
        if (values != null) {
            entries = values;
        }
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
        showSelected();
    }

    private void showDropDown() {
        if (entries.length == 0) {
            return;
        }
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, entries));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                showSelected();
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.show();
    }

    private void showSelected() {
        if (selectedIndex >= 0 && selectedIndex < entries.length) {
            setText(entries[selectedIndex]);
        }
    }

    /** Selects an item without telling the listener. */
    public void setSelectedIndex(int position) {
        // An index outside the entries is ignored silently here, where the library's NiceSpinner
        // throws an IllegalArgumentException.
        if (position >= 0 && position < entries.length) {
            selectedIndex = position;
            showSelected();
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
