package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import devices.BleDevice;

import java.util.List;

/**
 * <br>
 * <i>PRO GAS/PRO WATER</i>.
 * <p>
 * The adapter containing the devices that will be shown in the device scan
 * list.
 * </p>
 * 
 */
public class DeviceScanAdapter extends BaseAdapter
{
    
    /** The context. */
    public Context              context;
    
    /** The devices. */
    public List<BleDevice>     devices;
    
    /**
     * Instantiates a new device scan adapter.
     *
     * @param _context
     *            the context
     * @param _devices
     *            the devices
     */
    public DeviceScanAdapter(Context _context, List<BleDevice> _devices)
    {
        // The list is kept by reference. Changes made by the caller show only after
        // notifyDataSetChanged.
        this.context = _context;
        this.devices = _devices;
    }
    
    @Override
    public int getCount()
    {
        return this.devices.size();
    }
    
    @Override
    public Object getItem(int _position)
    {
        return this.devices.get(_position);
    }
    

    
    @Override
    public long getItemId(int _position)
    {
        // Position is the id, so ids change when the list order changes.
        return _position;
    }
    
    @Override
    public View getView(int _position, View _convertView, ViewGroup _arg)
    {
        DeviceScanViewHolder holder;
        if (_convertView == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so layout params on the item layout's root are not
            // applied.
            _convertView = layoutInflater.inflate(R.layout.device_list_adapter, null);
            holder = new DeviceScanViewHolder();
            holder.titleText = _convertView.findViewById(R.id.device_list_adapter_title);
            _convertView.setTag(holder);
        }
        else
        {
            holder = (DeviceScanViewHolder) _convertView.getTag();
        }
        BleDevice deviceResult = devices.get(_position);
        // getName can return null for a device that reports no name; the row then shows no title.
        holder.titleText.setText(deviceResult.bluetoothDevice.getName());
        return _convertView;
    }
    
    /**
     * Holder for the main screen Area like the
     * {@link View#findViewById(int)} does.
     */
    public static final class DeviceScanViewHolder
    {
        public BoschTextView titleText;

    }
    
}
