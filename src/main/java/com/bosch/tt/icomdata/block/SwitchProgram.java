/*
 * Wraps a SwitchProgramTemplate and keeps a sorted list of SwitchPoint wrappers beside it. Every
 * edit (insert, remove, edit, move, copy) builds a new list and hands it to setSwitchPoints. That
 * method re-sorts the list and rebuilds the template's point list from it, so the two stay in
 * step. The static helpers change only the list they are given. Limits on points per day and per
 * week, and the time raster, come from the template.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;
import com.bosch.tt.icomdata.pojo.SwitchPointTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A weekly schedule: switch points sorted by day and time, each setting its setpoint until the
 * next one. Changes are written back to the template. The boolean of the closest-point lookups
 * tells whether the search may go on to other days (across the week border).
 */
public class SwitchProgram extends SimpleBlock {

    /**
     * The kinds that getKind can report.
     */
    public enum SwitchProgramKind {
        PROGRAM_UNKNOWN, PROGRAM_STRING, PROGRAM_FLOAT
    }

    /**
     * Used as the modulus when a distance wraps across the week border.
     */
    private static final int MINUTES_OF_WEEK = 7 * SwitchPoint.LAST_MINUTE_OF_DAY;

    public SwitchProgramTemplate switchProgramTemplate;

    public List<SwitchPoint> switchPoints;

    public SwitchProgram(SwitchProgramTemplate switchProgramTemplate) {
        super(switchProgramTemplate);
        this.switchProgramTemplate = switchProgramTemplate;
        this.switchPoints = new ArrayList<SwitchPoint>();
        for (SwitchPointTemplate point : switchProgramTemplate.getSwitchPoints()) {
            switchPoints.add(new SwitchPoint(point));
        }
        // Only the wrapper list is sorted here; the template's own point order is left as read.
        Collections.sort(switchPoints);
    }

    /** The points of the list between start and end (both included, across the week border if end is earlier). */
    public static List<SwitchPoint> filterSwitchPoints(SwitchPoint start, SwitchPoint end, List<SwitchPoint> points) {
        List<SwitchPoint> result = new ArrayList<SwitchPoint>();
        for (SwitchPoint point : points) {
            boolean afterStart = point.compareTo(start) >= 0;
            // With no end, only points equal to start pass.
            boolean beforeEnd = end == null ? point.compareTo(start) == 0 : point.compareTo(end) <= 0;
            // Example: start on Saturday late and end on Monday early makes end sort before start,
            // so points from start to the week's end and from the week's start to end are kept.
            if (end != null && end.compareTo(start) < 0 ? afterStart || beforeEnd : afterStart && beforeEnd) {
                result.add(point);
            }
        }
        return result;
    }

    /**
     * The point of the list closest to the given day and time: direction -1 at or before it, 1 after
     * it, 0 either way. Null if there is none.
     */
    public static SwitchPoint closestSwitchPoint(WeekDay day, int time, List<SwitchPoint> points, int direction,
                                                 boolean otherDays) {
        // Positions in the week are taken from SwitchPoint hashCode values, and a difference
        // between them is used as a distance.
        int reference = new SwitchPoint(day, "", time).hashCode();
        SwitchPoint closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (SwitchPoint point : points) {
            // Without otherDays, only points on the asked day are looked at.
            if (!otherDays && point.getDayOfWeek() != day) {
                continue;
            }
            int diff = point.hashCode() - reference;
            int distance;
            if (direction < 0) {
                // Example: a point 30 after the reference gives diff 30; with otherDays its
                // backward distance wraps to MINUTES_OF_WEEK - 30, and without otherDays it
                // becomes -30 and is dropped below.
                distance = otherDays ? Math.floorMod(-diff, MINUTES_OF_WEEK) : -diff;
            } else if (direction > 0) {
                // A point at the reference itself gives a full week here, so with otherDays it is
                // found only if nothing else is.
                distance = otherDays ? MINUTES_OF_WEEK - Math.floorMod(-diff, MINUTES_OF_WEEK) : diff;
            } else {
                distance = otherDays ? Math.min(Math.floorMod(diff, MINUTES_OF_WEEK),
                        Math.floorMod(-diff, MINUTES_OF_WEEK)) : Math.abs(diff);
            }
            // Forward search needs a strictly positive distance, so a point at the exact time is
            // skipped. Ties keep the earlier point of the list.
            if ((direction > 0 ? distance > 0 : distance >= 0) && distance < closestDistance) {
                closest = point;
                closestDistance = distance;
            }
        }
        return closest;
    }

    /** Puts the new points into the list, each replacing a point of the same day and time. */
    public static boolean insert(List<SwitchPoint> newPoints, List<SwitchPoint> points) {
        // Replacing before adding lets a later new point at the same day and time win over an
        // earlier one.
        for (SwitchPoint newPoint : newPoints) {
            removeAt(newPoint, points);
            points.add(newPoint);
        }
        Collections.sort(points);
        // The result is true whenever points were given, even if none changed.
        return !newPoints.isEmpty();
    }

    private static SwitchPoint removeAt(SwitchPoint at, List<SwitchPoint> points) {
        for (SwitchPoint point : points) {
            if (point.equalsToWeekDayAndTime(at)) {
                // Returning right after the remove ends the for-each loop before it could fail on
                // the changed list; only the first match is removed.
                points.remove(point);
                return point;
            }
        }
        return null;
    }

    /** Float setpoints make a float program, any other setpoint a string one; no points: unknown. */
    public SwitchProgramKind getKind() {
        SwitchProgramKind kind = SwitchProgramKind.PROGRAM_UNKNOWN;
        for (SwitchPoint point : switchPoints) {
            // A single string point anywhere makes the whole program a string one; any other point
            // makes it a float one.
            if (point.getKind() == SwitchPoint.SwitchPointKind.POINT_STRING) {
                return SwitchProgramKind.PROGRAM_STRING;
            }
            kind = SwitchProgramKind.PROGRAM_FLOAT;
        }
        return kind;
    }

    public boolean isWriteable() {
        // Any non-zero flag counts as writeable.
        return switchProgramTemplate.getWriteable() != 0;
    }

    public int getMaxNbOfSwitchPointsPerDay() {
        return switchProgramTemplate.getMaxNbOfSwitchPointsPerDay();
    }

    public int getMaxNbOfSwitchPointsPerWeek() {
        return switchProgramTemplate.getMaxNbOfSwitchPoints();
    }

    public int getSwitchPointTimeRaster() {
        return switchProgramTemplate.getSwitchPointTimeRaster();
    }

    /**
     * This is the live list, not a copy; changes made to it reach the template only through
     * setSwitchPoints.
     */
    public List<SwitchPoint> getSwitchPoints() {
        return switchPoints;
    }

    public void setSwitchPoints(List<SwitchPoint> points) {
        // The caller's list is copied, so later changes to it do not reach this program.
        switchPoints = new ArrayList<SwitchPoint>(points);
        Collections.sort(switchPoints);
        // The template's list is rebuilt in sorted order from the wrappers' own templates.
        List<SwitchPointTemplate> templates = new ArrayList<SwitchPointTemplate>();
        for (SwitchPoint point : switchPoints) {
            templates.add(point.template);
        }
        switchProgramTemplate.setSwitchPoints(templates);
    }

    /** Takes the given points when the change that built them succeeded. */
    public void updateTemplate(List<SwitchPoint> points, boolean changed) {
        if (changed) {
            setSwitchPoints(points);
        }
    }

    public SwitchPoint closestSwitchPoint(WeekDay day, int time, boolean otherDays) {
        return closestSwitchPoint(day, time, switchPoints, 0, otherDays);
    }

    public SwitchPoint closestPrevSwitchPoint(WeekDay day, int time, boolean otherDays) {
        return closestSwitchPoint(day, time, switchPoints, -1, otherDays);
    }

    public SwitchPoint closestNextSwitchPoint(WeekDay day, int time, boolean otherDays) {
        return closestSwitchPoint(day, time, switchPoints, 1, otherDays);
    }

    public List<SwitchPoint> filterSwitchPoints(WeekDay day) {
        List<WeekDay> days = new ArrayList<WeekDay>();
        days.add(day);
        return filterSwitchPoints(days);
    }

    public List<SwitchPoint> filterSwitchPoints(List<WeekDay> days) {
        List<SwitchPoint> result = new ArrayList<SwitchPoint>();
        for (SwitchPoint point : switchPoints) {
            if (days.contains(point.getDayOfWeek())) {
                result.add(point);
            }
        }
        return result;
    }

    public List<SwitchPoint> selectSwitchPoints(WeekDay day) {
        return filterSwitchPoints(day);
    }

    /**
     * Gives the first point whose day and time match exactly, or null.
     */
    public SwitchPoint exactSwitchPoint(WeekDay day, int time) {
        for (SwitchPoint point : switchPoints) {
            if (point.getDayOfWeek() == day && point.getTime() == time) {
                return point;
            }
        }
        return null;
    }

    /** Adds the point, or changes the setpoint of the one at its day and time, within the limits. */
    public boolean insert(SwitchPoint point) {
        List<SwitchPoint> points = new ArrayList<SwitchPoint>(switchPoints);
        // A replaced point keeps the counts the same, so the limits are checked only when a point
        // is added.
        boolean replaced = removeAt(point, points) != null;
        // Example: with a daily limit of 6 and six Monday points, a new Monday time fails and
        // nothing changes, while an existing Monday time is replaced.
        if (!replaced && (filterSwitchPoints(point.getDayOfWeek()).size() >= getMaxNbOfSwitchPointsPerDay()
                || switchPoints.size() >= getMaxNbOfSwitchPointsPerWeek())) {
            return false;
        }
        points.add(point);
        setSwitchPoints(points);
        return true;
    }

    public boolean remove(SwitchPoint point) {
        List<SwitchPoint> points = new ArrayList<SwitchPoint>(switchPoints);
        boolean removed = removeAt(point, points) != null;
        // The template is rewritten even when no point matched.
        setSwitchPoints(points);
        return removed;
    }

    public boolean edit(SwitchPoint point, String setpoint) {
        // The clone leaves the original untouched; since day and time stay the same, insert
        // replaces the old point.
        SwitchPoint edited = point.clone();
        edited.setSetpoint(setpoint);
        return insert(edited);
    }

    public boolean move(SwitchPoint point, WeekDay day, int time) {
        // Snapshot used to undo the whole move on failure.
        List<SwitchPoint> before = new ArrayList<SwitchPoint>(switchPoints);
        // Removing first means the moved point does not count against the limits of its own day.
        remove(point);
        SwitchPoint moved = point.clone();
        moved.setDayOfWeek(day);
        moved.setTime(closestTime(time));
        // Another point at the target slot, or a limit hit, restores the snapshot.
        if (exactSwitchPoint(day, moved.getTime()) != null || !insert(moved)) {
            setSwitchPoints(before);
            return false;
        }
        return true;
    }

    /** Replaces the points of each destination day by copies of the source day's points. */
    public boolean copy(WeekDay sourceDay, List<WeekDay> destinationDays) {
        // The source points are taken before any removal, so the source day may also be a
        // destination.
        List<SwitchPoint> source = filterSwitchPoints(sourceDay);
        List<SwitchPoint> points = new ArrayList<SwitchPoint>(switchPoints);
        points.removeAll(filterSwitchPoints(destinationDays));
        for (WeekDay day : destinationDays) {
            for (SwitchPoint point : source) {
                SwitchPoint copied = point.clone();
                copied.setDayOfWeek(day);
                points.add(copied);
            }
        }
        // Only the weekly limit is checked here.
        if (points.size() > getMaxNbOfSwitchPointsPerWeek()) {
            return false;
        }
        setSwitchPoints(points);
        return true;
    }

    /** The time rounded to the switch point time raster, within the day. */
    public int closestTime(int time) {
        int raster = getSwitchPointTimeRaster();
        // Math.round rounds halves up. Example, raster 15: 22 gives 1.47 and so 15; 23 gives 1.53
        // and so 30. A raster of zero or less leaves the time unrounded.
        int rounded = raster > 0 ? Math.round(time / (float) raster) * raster : time;
        // The result is then clamped to the minutes of one day.
        return Math.max(SwitchPoint.FIRST_MINUTE_OF_DAY, Math.min(SwitchPoint.LAST_MINUTE_OF_DAY, rounded));
    }
}
