package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * The span of a switch program between two switch points; the second is null for an open span.
 */
public class Segment {

    public SwitchPoint firstSwitchPoint;

    public SwitchPoint secondSwitchPoint;

    public Segment(SwitchPoint firstSwitchPoint, SwitchPoint secondSwitchPoint) {
        this.firstSwitchPoint = firstSwitchPoint;
        this.secondSwitchPoint = secondSwitchPoint;
    }

    public SwitchPoint getFirstSwitchPoint() {
        return firstSwitchPoint;
    }

    public SwitchPoint getSecondSwitchPoint() {
        return secondSwitchPoint;
    }

    /** The switch points of the segment that are set. */
    public List<SwitchPoint> asList() {
        List<SwitchPoint> points = new ArrayList<SwitchPoint>();
        if (firstSwitchPoint != null) {
            points.add(firstSwitchPoint);
        }
        if (secondSwitchPoint != null) {
            points.add(secondSwitchPoint);
        }
        return points;
    }
}
