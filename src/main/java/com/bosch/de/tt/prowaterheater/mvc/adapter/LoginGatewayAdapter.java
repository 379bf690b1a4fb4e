/*
 * Lists LoginData entries by gateway name. The same row layout serves both the closed spinner view
 * and its drop-down, because getView and getDropDownView both delegate to createView. createView
 * inflates the row only when no recycled view is given, caches the name TextView in a holder
 * stored as the tag, and binds the item's gateway name. Count and items are read from the list
 * passed to the constructor, which is also handed to the ArrayAdapter superclass.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.icomdata.block.LoginData;

import java.util.List;

public class LoginGatewayAdapter extends ArrayAdapter<LoginData> {

    public Context context;

    public List<LoginData> data;

    public LoginGatewayAdapter(final Context context, final List<LoginData> data) {
        super(context, 0, data);
        this.context = context;
        this.data = data;
    }

    public final View createView(final int position, View convertView, final ViewGroup parent) {
        // A fresh holder is created on every call but replaced by the tagged one when a view is
        // recycled.
        LoginGatewayViewHolder holder = new LoginGatewayViewHolder();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with false applies the parent's layout parameters without attaching
            // the row, since the adapter view adds it itself.
            convertView = inflater.inflate(R.layout.ly_adapter_login_list_gateway, parent, false);
            holder.gatewayName = convertView.findViewById(R.id.gatewayname);
            convertView.setTag(holder);
        } else {
            holder = (LoginGatewayViewHolder) convertView.getTag();
        }

        LoginData loginData = getItem(position);
        // A null item leaves whatever name a recycled view showed before.
        if (loginData != null) {
            holder.gatewayName.setText(loginData.getGatewayName());
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return createView(position, convertView, parent);
    }

    @Override
    public LoginData getItem(final int position) {
        return this.data.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    public final class LoginGatewayViewHolder {

        public TextView gatewayName;

    }
}
