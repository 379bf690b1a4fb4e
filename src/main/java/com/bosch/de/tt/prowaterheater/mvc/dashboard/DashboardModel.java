/*
 * Holds the dashboard's setpoint, desired setpoint and operation mode, together with the unit's
 * min and max temperature. The setpoint setter stamps these limits onto each incoming Measure. It
 * stores the value only while Base's setpoint-writing lock is clear, so values that arrive during
 * a user edit are dropped.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;

/**
 * Holds the setpoint data shown on the dashboard.
 */
public class DashboardModel
{
   public Measure setPointTemperature;
   public Measure desiredSetPointTemperature;
   public Measure operationMode;

   public float minTemperature;
   public float maxTemperature;

   public DashboardModel(float minTemperature, float maxTemperature)
   {
      this.minTemperature = minTemperature;
      this.maxTemperature = maxTemperature;
   }

   public Measure getDesiredSetPointTemperature()
   {
      return desiredSetPointTemperature;
   }

   public Measure getOperationMode()
   {
      return operationMode;
   }

   public Measure getSetPointTemperature()
   {
      return setPointTemperature;
   }

   public void setDesiredSetPointTemperature(Measure desiredSetPointTemperature)
   {
      this.desiredSetPointTemperature = desiredSetPointTemperature;
   }

   public void setOperationMode(Measure operationMode)
   {
      this.operationMode = operationMode;
   }

   public void setSetPointTemperature(Measure newSetPointTemperature)
   {
      // The limits are written even when the value is then discarded, so the caller's Measure is
      // always changed.
      newSetPointTemperature.setMinValue(minTemperature);
      newSetPointTemperature.setMaxValue(maxTemperature);

      // While the lock is set, the previous setpoint stays in place.
      if(!Base.isLockSetPointWriting())
      {
         newSetPointTemperature.getMaxValue();
         this.setPointTemperature = newSetPointTemperature;
      }
      else
      {
         newSetPointTemperature.getValue();
      }
   }
}
