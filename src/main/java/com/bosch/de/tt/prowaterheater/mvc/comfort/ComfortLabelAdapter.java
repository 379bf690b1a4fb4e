/*
 * Feeds the label grid one row per Filter, showing its series label and its current color.
 * updateFilters sets a filter's color to gray or back to the line's color and then calls
 * notifyDataSetChanged, so the rows repaint. Each row keeps its child views in a ViewHolder stored
 * as the row tag. setData swaps in a new list and refreshes the grid.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

import com.github.mikephil.charting.data.DataSet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.List;

public class ComfortLabelAdapter extends BaseAdapter {

	/**
	 * This is the list the caller passes in, so the controller's visibleFilters and this field are
	 * the same list.
	 */
	public List<Filter> filters;

	public Context context;

	public boolean checked;

	public ComfortLabelAdapter(Context context, List<Filter> filters) {
		this.context = context;
		this.filters = filters;
	}

	@Override
	public int getCount() {
		return filters.size();
	}


	@Override
	public Filter getItem(int i) {
		return filters.get(i);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {

		ViewHolder view;

		// A new row is inflated with no parent and its child views are cached in the tag. A
		// recycled row reuses the cached views instead of looking them up again.
		if (convertView == null) {

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.comfort_row_label, null);

			view = new ViewHolder();
			view.labelText = convertView.findViewById(R.id.history_textLabel_row);
			view.colorView = convertView.findViewById(R.id.history_labelColor_row);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		DataSet line = filters.get(position).getLine();

		view.labelText.setText(line.label);

		// The color comes from the Filter, not the line, so a hidden series shows gray here.
		view.colorView.setBackgroundColor(filters.get(position).getColor());

		return convertView;
	}


	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public static final class ViewHolder {

		public BoschTextView labelText;

		public View colorView;
	}

	/**
	 * Replaces the list and redraws every row.
	 */
	public void setData(List<Filter> filters) {
		this.filters = filters;

		notifyDataSetChanged();
	}
}
