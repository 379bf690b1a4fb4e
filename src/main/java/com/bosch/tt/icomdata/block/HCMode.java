/*
 * Converts between the template's list of mode info templates and ModeInfo wrappers, building new
 * objects in both directions rather than sharing them.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.ModeInfoTemplate;

import java.util.ArrayList;
import java.util.List;

public class HCMode extends ComplexBlock {

    public HCModeTemplate hcModeTemplate;

    public HCMode(HCModeTemplate hcModeTemplate) {
        super(hcModeTemplate);
        this.hcModeTemplate = hcModeTemplate;
    }

    public List<ModeInfo> getValues() {
        List<ModeInfo> modeInfos = new ArrayList<ModeInfo>();
        for (ModeInfoTemplate modeInfoTemplate : hcModeTemplate.getValues()) {
            ModeInfo modeInfo = new ModeInfo(modeInfoTemplate);
            modeInfos.add(modeInfo);
        }
        return modeInfos;
    }

    public void setValues(List<ModeInfo> valuesList) {
        List<ModeInfoTemplate> modeInfoTemplates = new ArrayList <ModeInfoTemplate>();
        for (ModeInfo modeInfo : valuesList) {
            // Each entry is rebuilt from its holiday, manual, floordrying and auto values in this
            // constructor order; swapping arguments would silently mix up the modes.
            ModeInfoTemplate modeInfoTemplate = new ModeInfoTemplate(modeInfo.getHoliday(),modeInfo.getManual(),
                    modeInfo.getFloordrying(), modeInfo.getAuto());
            modeInfoTemplates.add(modeInfoTemplate);
        }
        // The template's list is replaced as a whole, so entries missing from valuesList are
        // dropped.
        hcModeTemplate.setValues(modeInfoTemplates);
    }
}
