/*
 * Feeds the search screen's list: each item is a DlnaDevice, shown by its name and address.
 */
package com.fenlalor.tv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dlna.DlnaDevice;

/** The renderers found, one devicelistcell row each: its name and address. */
public class DeviceListAdapter extends ArrayAdapter<DlnaDevice> {
    public DeviceListAdapter(Context context) {
        super(context, R.layout.devicelistcell);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a missing one is inflated, without attaching it,
        // so that the ListView can add it.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.devicelistcell, parent, false);
        DlnaDevice device = getItem(position);
        ((TextView) view.findViewById(R.id.recipe_list_title)).setText(device.name);
        ((TextView) view.findViewById(R.id.recipe_list_subtitle)).setText(device.address);
        return view;
    }
}
