/*
 * Lists a backup's type, settings and installation properties as label/value rows, with a
 * selectable icon on the rows that can be changed. populateProperties reads each property from
 * BackupInfo into two insertion-ordered maps keyed by the localized label: one holds the displayed
 * text, the other the property's class. It then snapshots the labels into keys, so a row position
 * maps to a label. getCurrentEnumType uses the stored class and reflection to list every text a
 * property can take, and getEnumFromString maps a chosen text back to a constant. setBackup
 * reloads the maps and refreshes the list.
 */
package com.bosch.de.tt.prowaterheater.mvc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bosch.common.models.BackupInfo;
import com.bosch.common.models.CountryVariant;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.util.ParametersType;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class BackupAdapter extends BaseAdapter 
{
    public Context                          context;
    public BackupInfo                       backupInfo;

    /**
     * Insertion order is the row order. Keys are localized labels, so two labels with the same
     * text would share one entry and reduce the row count.
     */
    public LinkedHashMap<String, String>    values                   = new LinkedHashMap<>();
    /**
     * Parallel to values, with the same keys; it is read only by getCurrentEnumType.
     */
    public LinkedHashMap<String, Class<?>>  types                    = new LinkedHashMap<>();
    /**
     * Compared with CountryVariant units in getView to decide which rows show the selectable icon.
     */
    public int                              unit;
    public ArrayList< String >              keys;
    
    /**
     * Construcotor
     * @param _context
     * @param _backupInfo
     */
    public BackupAdapter(Context _context, BackupInfo _backupInfo, int _unit) 
    {
        this.context    = _context;
        this.backupInfo = _backupInfo;
        this.unit       = _unit;

        // Must run before the list is shown, because getCount, getView and keys all depend on the
        // filled maps.
        populateProperties();
    }
    
    public void setBackup(BackupInfo _backupInfo) 
    {
        this.backupInfo = _backupInfo;
        // The maps are not cleared. Because the labels stay the same, each put overwrites the
        // existing entry, and LinkedHashMap keeps the original position, so the row order is
        // unchanged.
        populateProperties();
        notifyDataSetChanged();
    }
    
    /**
     * Finds the enum constant whose getText() equals the given text.
     *
     * @throws IllegalArgumentException if no constant matches or the lookup fails
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> enumClass, String text)
    {
        // A null class or null text skips the lookup and ends in the throw below.
        if (enumClass != null && text != null)
        {
            try
            {
                // The enum must declare a public no-argument getText; otherwise
                // NoSuchMethodException is turned into IllegalArgumentException.
                Method getText = enumClass.getMethod("getText"); //$NON-NLS-1$
                for (T constant : enumClass.getEnumConstants())
                {
                    if (getText.invoke(constant).equals(text))
                    {
                        return constant;
                    }
                }
            }
            catch (IllegalArgumentException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e)
            {
                // Every reflection failure becomes a new IllegalArgumentException with no message
                // or cause.
                throw new IllegalArgumentException();
            }
        }
        // Reached when no constant's text matches, or when either argument is null.
        throw new IllegalArgumentException();
    }
    
    public final void populateProperties() {
        
        // The order of puts fixes the rows: 6 type rows, then 7 settings rows, then 8 installation
        // rows, for positions 0 to 20. getView's ParametersType switch depends on this order.
        values.put(context.getString(R.string.backup_properties_appliance_model), backupInfo.getType().getApplianceModel().getText());
        values.put(context.getString(R.string.backup_properties_setpoint_type), backupInfo.getType().getSetpointType().getText());
        values.put(context.getString(R.string.backup_properties_country_variant), backupInfo.getType().getCountryVariant().getText());
        values.put(context.getString(R.string.backup_properties_appliance_power), backupInfo.getType().getAppliancePower().getText());
        values.put(context.getString(R.string.backup_properties_unit_type), backupInfo.getType().getUnitType().getText());
        values.put(context.getString(R.string.backup_properties_gas_type), backupInfo.getType().getGasType().getText());
        
        // Each class recorded here lets getCurrentEnumType list the other choices for that row.
        types.put(context.getString(R.string.backup_properties_appliance_model), backupInfo.getType().getApplianceModel().getClass());
        types.put(context.getString(R.string.backup_properties_setpoint_type), backupInfo.getType().getSetpointType().getClass());
        types.put(context.getString(R.string.backup_properties_country_variant), backupInfo.getType().getCountryVariant().getClass());
        types.put(context.getString(R.string.backup_properties_appliance_power), backupInfo.getType().getAppliancePower().getClass());
        types.put(context.getString(R.string.backup_properties_unit_type), backupInfo.getType().getUnitType().getClass());
        types.put(context.getString(R.string.backup_properties_gas_type), backupInfo.getType().getGasType().getClass());
        
        values.put(context.getString(R.string.backup_properties_h1), backupInfo.getSettings().getH1().getText());
        values.put(context.getString(R.string.backup_properties_a1), backupInfo.getSettings().getA1().getText());
        values.put(context.getString(R.string.backup_properties_l1), backupInfo.getSettings().getL1().getText());
        values.put(context.getString(R.string.backup_properties_h2), backupInfo.getSettings().getH2().getText());
        values.put(context.getString(R.string.backup_properties_a2), backupInfo.getSettings().getA2().getText());
        values.put(context.getString(R.string.backup_properties_l2), backupInfo.getSettings().getL2().getText());
        values.put(context.getString(R.string.backup_properties_p0), backupInfo.getSettings().getP0().getText());
        
        types.put(context.getString(R.string.backup_properties_h1), backupInfo.getSettings().getH1().getClass());
        types.put(context.getString(R.string.backup_properties_a1), backupInfo.getSettings().getA1().getClass());
        types.put(context.getString(R.string.backup_properties_l1), backupInfo.getSettings().getL1().getClass());
        types.put(context.getString(R.string.backup_properties_h2), backupInfo.getSettings().getH2().getClass());
        types.put(context.getString(R.string.backup_properties_a2), backupInfo.getSettings().getA2().getClass());
        types.put(context.getString(R.string.backup_properties_l2), backupInfo.getSettings().getL2().getClass());
        types.put(context.getString(R.string.backup_properties_p0), backupInfo.getSettings().getP0().getClass());
        
        values.put(context.getString(R.string.backup_properties_bathroom_control), backupInfo.getInstallation().getBathroomControllerState().getText());
        values.put(context.getString(R.string.backup_properties_backlight_mode), backupInfo.getInstallation().getBacklightMode().getText());
        values.put(context.getString(R.string.backup_properties_altitude_configuration), backupInfo.getInstallation().getAltitudeConfiguration().getText());
        values.put(context.getString(R.string.backup_properties_purge_type), backupInfo.getInstallation().getPurgeType().getText());
        values.put(context.getString(R.string.backup_properties_appliance_type), backupInfo.getInstallation().getApplianceType().getText());
        values.put(context.getString(R.string.backup_properties_startup_type), backupInfo.getInstallation().getStartupType().getText());        
        // The startup delay is shown with String.valueOf rather than getText. Its class is still
        // recorded in types, and getCurrentEnumType only works for classes that have getText and
        // enum constants.
        values.put(context.getString(R.string.backup_properties_startup_delay), String.valueOf(backupInfo.getInstallation().getStartupDelay()));      
        values.put(context.getString(R.string.backup_properties_bypass_function), backupInfo.getInstallation().getBypassFunction().getText());
        
        
        types.put(context.getString(R.string.backup_properties_bathroom_control), backupInfo.getInstallation().getBathroomControllerState().getClass());
        types.put(context.getString(R.string.backup_properties_backlight_mode), backupInfo.getInstallation().getBacklightMode().getClass());
        types.put(context.getString(R.string.backup_properties_altitude_configuration), backupInfo.getInstallation().getAltitudeConfiguration().getClass());
        types.put(context.getString(R.string.backup_properties_purge_type), backupInfo.getInstallation().getPurgeType().getClass());
        types.put(context.getString(R.string.backup_properties_appliance_type), backupInfo.getInstallation().getApplianceType().getClass());
        types.put(context.getString(R.string.backup_properties_startup_type), backupInfo.getInstallation().getStartupType().getClass());
        types.put(context.getString(R.string.backup_properties_startup_delay), backupInfo.getInstallation().getStartupDelay().getClass());
        types.put(context.getString(R.string.backup_properties_bypass_function), backupInfo.getInstallation().getBypassFunction().getClass());
        
        // Rebuilt on each call, so positions always follow the current insertion order of values.
        keys = new ArrayList< String >(values.keySet());
    }

    /**
     * @return the property value at the given position
     */
    public String getPropertyValue(int _position) 
    {
        // Resolves the position to a label through keys, then the label to its displayed text.
        return values.get(keys.get(_position));
    }
    
    public String getCurrent(int _position) 
    {
        // Returns the row's label, not its value.
        return keys.get(_position);
    }
    
    /**
     * Returns the getText value of every constant of the row's recorded class, in declaration
     * order. For a class that is not an enum, getEnumConstants returns null and the loop throws.
     * That error, like any reflection error, is rethrown wrapped in a RuntimeException.
     */
    public List getCurrentEnumType(int _position) 
    {
        Class<?> clazz = this.types.get(keys.get(_position));        
        try 
        {
            final List<String> list = new LinkedList<String>();
            final java.lang.reflect.Method getText = clazz.getMethod("getText"); //$NON-NLS-1$
            for( final java.lang.Object c : clazz.getEnumConstants() ){
              list.add((String) getText.invoke(c));
            }
            return list;
          }
          catch( final Exception e )
          {
            throw new RuntimeException(e);
          }
    }

    @Override
    public int getCount() 
    {
        return this.values.keySet().size();
    }

    @Override
    public Object getItem(int _position) 
    {
        // A fresh list is built on each call. It lines up with keys because both come from the
        // same LinkedHashMap.
        return new ArrayList< String >(this.values.values()).get(_position);
    }

    @Override
    public long getItemId(int _position) {
        return _position;
    }

    @Override
    public View getView(int _position, View _convertView, ViewGroup _arg)
    {
        BackupViewHolder holder;
        
        if ( _convertView == null ) 
        {

            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            _convertView    = layoutInflater.inflate( R.layout.backup_adapter, null );

            holder = new BackupViewHolder();
            
            holder.propertyText         = _convertView.findViewById( R.id.backup_adapter_property );
            holder.propertyValueText    = _convertView.findViewById( R.id.backup_adapter_property_value );
            holder.selectableIcon       = _convertView.findViewById( R.id.backup_adapter_property_selectable );
            
            _convertView.setTag(holder);
        }
        
        // Read for both fresh and recycled views, because the tag is set on inflation.
        holder = ( BackupViewHolder ) _convertView.getTag();
        
        holder.propertyText.setText(this.keys.get(_position));
        holder.propertyValueText.setText(this.values.get(this.keys.get(_position)));
        
        int vis = View.VISIBLE;
        
        // The switch assumes that positions line up with the row order built by
        // populateProperties.
        switch (ParametersType.valueOf(_position)) {
        // These rows never show the selectable icon, whatever the unit.
        case APPLIANCE_MODEL:
        case COUNTRY_VARIANT:
        case BATHROOM_CONTROL:
        case PURGE_TYPE:
        case APPLIANCE_TYPE:
        case STARTUP_TYPE:
            vis = View.GONE;
            break;
            
        case SETPOINT_TYPE:
            // The setpoint type is selectable only when the unit equals the FP_LN_USA unit.
            vis = unit == CountryVariant.FP_LN_USA.getUnit() ? View.VISIBLE : View.GONE;
            break;

        case BACKLIGH_CONTROL:
            // The backlight row is hidden only for the FP_AUS_HAPPY unit.
            vis = unit == CountryVariant.FP_AUS_HAPPY.getUnit() ? View.GONE : View.VISIBLE;            
            break;
            
        case BYPASS_ACTIVATION:
            // The bypass row is hidden for the FP_EUROPE and FP_AUSTRALIA units and shown for any
            // other unit.
            vis = unit == CountryVariant.FP_EUROPE.getUnit() || unit == CountryVariant.FP_AUSTRALIA.getUnit() ? View.GONE : View.VISIBLE;            
            break;
            
        // All other rows keep the icon VISIBLE.
        default:
            break;
        }
                
        // Set on every bind so a recycled row does not keep the visibility from its previous
        // position.
        holder.selectableIcon.setVisibility(vis);
        
        return _convertView;
    }
    
    /**
     * The Class BackupViewHolder.
     */
    public static final class BackupViewHolder 
    {
        public BoschTextView propertyText;
        public BoschTextView propertyValueText;
        public ImageView     selectableIcon;
    }

}
