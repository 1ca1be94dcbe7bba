// Stand-in for fr.ganfra:material-spinner (not served by the Maven registry): a spinner whose hint
// (attribute app:ms_hint) is its first entry, position 0, and which shows an error text.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpinner extends AppCompatSpinner {
    private CharSequence hint;

    public MaterialSpinner(Context context) {
        super(context);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        hint = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "ms_hint");
        // android:entries set the adapter inside the super constructor, before the hint was read.
        if (hint != null && getAdapter() != null) {
            setAdapter(getAdapter());
        }
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        if (hint == null || adapter == null) {
            super.setAdapter(adapter);
            return;
        }
        List<CharSequence> items = new ArrayList<>();
        items.add(hint);
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        ArrayAdapter<CharSequence> withHint = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        withHint.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        super.setAdapter(withHint);
    }

    public void setError(CharSequence error) {
        View selected = getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }
}
