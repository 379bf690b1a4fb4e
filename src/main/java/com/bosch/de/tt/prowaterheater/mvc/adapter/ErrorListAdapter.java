/*
 * Builds a flat list of section headers and error rows. The list has an active-error header, one
 * row for the active error or a no-error message, an error-history header, then one row per
 * history error, or a single placeholder row if the history is empty. Two parallel lists hold each
 * row's type and label, and errorCodes holds history codes in list order so a label can be mapped
 * back to its ErrorDescriptor. getView picks the layout by row type and fills an error row from
 * the matching history entry, from the active error, or with the no-data state.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * <i>PRO WATER/GAS</i>
 * <p>
 * The adapter of error list.
 * </p>
 */
public class ErrorListAdapter extends BaseAdapter
{
    
    /** The Constant TYPE_SECTION. */
    public static final int TYPE_SECTION = 1;
    
    /** The Constant TYPE_ERROR. */
    public static final int TYPE_ERROR = 0;
    
    /** The item types. */
    public ArrayList itemTypes         = new ArrayList();
    /** The item labels. */
    public ArrayList itemLabels        = new ArrayList();
    
    /** The error list. */
    public List<ErrorDescriptor> errorList = new ArrayList<ErrorDescriptor>();
    
    /** The error codes. */
    public ArrayList<String> errorCodes = new ArrayList<String>();
    
    /** The active error or null. */
    public ErrorDescriptor activeError;
    
    /** The context. */
    public Context context;
    
    /** The inflater. */
    public LayoutInflater inflater;
    
    /**
     * Instantiates a new error list adapter.
     * 
     * @param _context
     *            the _context
     * @param _errorList
     *            the _error list
     * @param _active
     *            the _active
     */
    public ErrorListAdapter(Context _context, List<ErrorDescriptor> _errorList, ErrorDescriptor _active)
    {
        // The rows are fixed here, so later changes to the list are not shown. Example: with no
        // active error and history [E1, E2], the types are [S, E, S, E, E], the labels are [active
        // title, no-error text, history title, E1, E2], and getCount is 5.
        this.inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = _context;
        this.errorList = _errorList;
        this.activeError = _active;
        
        this.itemTypes.add(TYPE_SECTION);
        this.itemLabels.add(this.context.getString(R.string.active_error_title));
        
        this.itemTypes.add(TYPE_ERROR);
        // When there is no active error, the label is the no-error text. getView then shows this
        // row in the no-data state because activeError is null.
        this.itemLabels.add(this.activeError != null ? this.activeError.getErrorCode() : this.context
                .getString(R.string.no_active_error_message));
        
        this.itemTypes.add(TYPE_SECTION);
        this.itemLabels.add(this.context.getString(R.string.error_history_title));
        
        for (ErrorDescriptor elem : this.errorList)
        {
            this.itemTypes.add(TYPE_ERROR);
            this.itemLabels.add(elem.getErrorCode());
            // Only history codes go into errorCodes. For duplicate codes, indexOf finds the first,
            // so every duplicate row shows the first entry's details.
            this.errorCodes.add(elem.getErrorCode());
        }
        
        // Keeps the history section from being empty by adding one placeholder row.
        if (this.errorList.isEmpty())
        {
            this.itemTypes.add(TYPE_ERROR);
            this.itemLabels.add(this.context.getString(R.string.no_active_error_message));
        }
    }
    
    /**
     * Gets the error list.
     * 
     * @return the error list
     */
    public List<ErrorDescriptor> getErrorList()
    {
        return this.errorList;
    }
    
    @Override
    public int getCount()
    {
        return this.itemLabels.size();
    }
    
    @Override
    public Object getItem(int _position)
    {
        return this.itemLabels.get(_position);
    }
    
    @Override
    public int getItemViewType(int position)
    {
        // The cast is needed because itemTypes is a raw list of boxed ints.
        return (Integer) this.itemTypes.get(position);
    }
    
    @Override
    public int getViewTypeCount()
    {
        // Must match the two type values 0 and 1; getItemViewType has to stay within 0 to this
        // count minus one.
        return 2;
    }
    
    @Override
    public long getItemId(int _position)
    {
        return _position;
    }
    
    @Override
    public View getView(int _position, View _convertView, ViewGroup _arg)
    {
        int type = this.getItemViewType(_position);
        
        // Recycled views are only reused for the same view type, so an existing holder already has
        // the fields this type needs.
        if (_convertView == null)
        {
            ErrorListViewHolder holder = new ErrorListViewHolder();
            
            if (type == TYPE_SECTION)
            {
                _convertView = this.inflater.inflate(R.layout.error_list_section_adapter, null);
                holder.titleText = _convertView.findViewById(R.id.active_error_title);
            }
            else
            {
                _convertView = this.inflater.inflate(R.layout.error_list_item_adapter, null);
                holder.titleText = _convertView.findViewById(R.id.error_list_title);
                holder.descriptionText = _convertView.findViewById(R.id.error_list_description);
                holder.timeText = _convertView.findViewById(R.id.error_list_time);
                holder.noActiveErrorText = _convertView.findViewById(R.id.no_active_error);
                holder.infoLayout = _convertView.findViewById(R.id.active_error_info_layout);
                holder.titleDivider = _convertView.findViewById(R.id.active_error_title_divider);
            }
            
            _convertView.setTag(holder);
        }
        
        ErrorListViewHolder holder = (ErrorListViewHolder) _convertView.getTag();
        
        switch (type)
        {
            case TYPE_SECTION:
                holder.titleText.setText((String) this.itemLabels.get(_position));
                break;
            
            case TYPE_ERROR:
                // set active error or history error
                String title = (String) this.itemLabels.get(_position);
                // History is checked first. If the active error's code also appears in the
                // history, the active row is filled from the history entry, time included.
                // Example: active E1 and history [E1] give both rows E1's history details.
                if (title != null && this.errorCodes.contains(title))
                {
                    ErrorDescriptor error = this.errorList.get(this.errorCodes.indexOf(title));
                    holder.titleText.setText(error.getErrorCode());
                    // A missing or empty description is replaced by the internal error text.
                    if (error.getErrorDescription() != null && !error.getErrorDescription().isEmpty())
                    {
                        holder.descriptionText.setText(error.getErrorDescription());
                    }
                    else
                    {
                        holder.descriptionText.setText(this.context.getString(R.string.internal_error));
                    }
                    // The time row is shown only when a time string is present.
                    if (error.getErrorTime() != null && !error.getErrorTime().isEmpty())
                    {
                        holder.timeText.setText(error.getErrorTime());
                        holder.timeText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        holder.timeText.setVisibility(View.GONE);
                    }
                    // Each branch sets all three visibilities so a recycled row never keeps the
                    // previous row's state.
                    holder.noActiveErrorText.setVisibility(View.INVISIBLE);
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.titleDivider.setVisibility(View.VISIBLE);
                }
                // set no history data
                else if (this.activeError == null || title == null || !title.equals(this.activeError.getErrorCode()))
                {
                    holder.noActiveErrorText.setVisibility(View.VISIBLE);
                    holder.infoLayout.setVisibility(View.INVISIBLE);
                    holder.titleDivider.setVisibility(View.INVISIBLE);
                }
                // set active error data
                else
                {
                    // An active error that is not in the history is shown from activeError itself,
                    // with no time.
                    holder.titleText.setText(title);
                    holder.descriptionText.setText(this.activeError.getErrorDescription());
                    holder.timeText.setVisibility(View.GONE);
                    holder.noActiveErrorText.setVisibility(View.INVISIBLE);
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.titleDivider.setVisibility(View.VISIBLE);
                }
                
                break;
        }
        
        return _convertView;
    }
    
    /**
     * Holder for all the error list Area like the {@link View#findViewById(int)}
     * does.
     */
    public static final class ErrorListViewHolder
    {
        public BoschTextView titleText;
        public BoschTextView descriptionText;
        public BoschTextView timeText;
        public BoschTextView noActiveErrorText;
        
        public RelativeLayout infoLayout;
        public ImageView titleDivider;
    }
    
}
