package com.bravator.indiandpmaker.model;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravator.indiandpmaker.R;

/**
 * Rows of the font list: each label is shown in the font at the same index of fontFiles, an
 * asset file name. typefaces may hold those fonts already loaded; when it is null each row loads
 * its font from the assets.
 */
public class CustomAdapter extends BaseAdapter {

    private final Context context;
    private final String[] labels;
    private final String[] fontFiles;
    private final Typeface[] typefaces;

    public CustomAdapter(Context context, String[] labels, String[] fontFiles, Typeface[] typefaces) {
        this.context = context;
        this.labels = labels;
        this.fontFiles = fontFiles;
        this.typefaces = typefaces;
    }

    public int getCount() {
        return labels.length;
    }

    public Object getItem(int position) {
        return labels[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.raw_typeface, parent, false);
        }
        TextView label = (TextView) convertView;
        label.setText(labels[position]);
        label.setTypeface(typefaces != null ? typefaces[position]
                : Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return convertView;
    }
}
