package com.bosch.tt.icomdata.block.segment;

import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.WeekDayUtils.WeekDay;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a {@link SwitchProgram} and adds {@link Segment} based operations.
 */
public class SwitchProgramSegment {

    /** The switch program. */
    public SwitchProgram program;

    /**
     * Instantiates a new switch program segment.
     * 
     * @param aProgram
     *            the switch program
     */
    public SwitchProgramSegment(SwitchProgram aProgram) {
        // The wrapper keeps this reference, and every operation below acts on the given program
        // itself.
        this.program = aProgram;
    }

    /**
     * Inserts a given {@link Segment} into this switch program. To remove an existing {@link Segment}, use the {@link #remove(Segment)} method.<br/>
     * <br/>
     * The times of both switch points are rasterized first. All switch points located within the segment's range are removed. The end switch point
     * takes the setpoint of the closest previous remaining switch point, if any remains.
     * 
     * @param aSegment
     *            The {@link Segment} to be inserted.
     * @return the result of inserting the segment's switch points.
     */
    public boolean insert(Segment aSegment) {

        SwitchPoint startTime = aSegment.getFirstSwitchPoint();
        SwitchPoint endTime = aSegment.getSecondSwitchPoint();

        // Both ends are snapped to the raster before filtering, so boundaries are compared on the
        // times that get stored. This changes the switch points of the given segment itself.
        startTime.setTime(closestTime(startTime.getTime()));
        endTime.setTime(closestTime(endTime.getTime()));

        // Remove all switch points which are located between start and end time
        // point of the given segment
        List<SwitchPoint> remainingpoints = new ArrayList<>(getSwitchPoints());
        // The removal works on this local copy, not on the list returned by getSwitchPoints; the
        // copy is then handed to insert and updateTemplate.
        List<SwitchPoint> pointsInBetween = SwitchProgram.filterSwitchPoints(startTime, endTime, remainingpoints);
        remainingpoints.removeAll(pointsInBetween);

        // The end time point continues with the setpoint of the closest previous remaining switch point
        if (remainingpoints.size() > 0) {
            // The lookup runs after the in-between points are removed, so the end point never
            // takes the setpoint of a point inside the segment. With no points left, the end point
            // keeps its own setpoint.
            endTime.setSetpoint(SwitchProgram
                    .closestSwitchPoint(endTime.getDayOfWeek(), endTime.getTime(), remainingpoints, -1, true).getSetpoint());
        }

        // Insert filtered switch points into the given switch program
        boolean isSet = SwitchProgram.insert(aSegment.asList(), remainingpoints);
        // The template is updated whether or not the insert succeeded, and the insert result is
        // passed on as the flag.
        updateTemplate(remainingpoints, isSet);
        return isSet;
    }

    /**
     * Removes the given {@link Segment} out of the switch program.<br/>
     * <br/>
     * This is done by removing the start time point of the given {@link Segment}.
     * 
     * @param aSegment
     *            The {@link Segment} to be removed.
     */
    public boolean remove(Segment aSegment) {
        // Only the start point is removed and the end point stays, so the preceding setpoint
        // continues up to it.
        return this.program.remove(aSegment.getFirstSwitchPoint());
    }

    /**
     * Determines the segment, which exists at the given reference time point within this {@link SwitchProgram}.<br/>
     * <br/>
     * The segment spans from the closest previous to the closest next {@link SwitchPoint}.
     * 
     * @param aDayOfWeek
     *            The {@link WeekDay} of the segment.
     * @param aLstTime
     *            The local sidereal time (in minutes) to get the {@link Segment} for.
     * @return the segment.
     */
    public Segment segmentForTimePoint(WeekDay aDayOfWeek, int aLstTime) {

        // Get switch points before and after the given time point

        SwitchPoint startTime = closestPrevSwitchPoint(aDayOfWeek, aLstTime, false);
        // The segment spans from the previous to the next switch point around aLstTime, both
        // looked up with the flag set to false.
        SwitchPoint endTime = closestNextSwitchPoint(aDayOfWeek, aLstTime, false);

        return new Segment(startTime, endTime);
    }

    /**
     * Determines the segment, which exists at the given reference time point.<br/>
     * <br/>
     * If the list contains a {@link SwitchPoint} which equals the given time point, a {@link Segment} starting at that switch point without a second
     * switch point is returned.
     * 
     * @param aDayOfWeek
     *            The {@link WeekDay} of the segment.
     * @param aLstTime
     *            The local sidereal time (in minutes) to get the {@link Segment} for.
     * @param aSwitchPointsList
     *            The list of switchpoints to be considered.
     * @return A valid {@link Segment} for the given time or <code>null</code>, if the list is empty.
     */
    public Segment segmentForTimePoint(WeekDay aDayOfWeek, int aLstTime, List<SwitchPoint> aSwitchPointsList) {
        // The list must be sorted ascending by SwitchPoint.compareTo, since the first later point
        // found is taken as the segment end. An empty list returns null.
        Segment retSegment = null;
        // 1. Compose a switch point with minimum info to be matched (day of week and lst time, empty setpoint)
        SwitchPoint cmpDate = new SwitchPoint(aDayOfWeek, "", aLstTime);

        // 2. Get the switch point info
        int points = aSwitchPointsList.size();

        // 3. Do we have more than 1 point? A segment gets determined by two switch points.
        if (points > 1) {
            // 4. Loop through the points. The first switch point after the given time point closes the segment, a switch point at exactly the given
            // time point starts one.
            for (int i = 0; i < points; i++) {
                // 6. Get the switch point
                SwitchPoint actSP = aSwitchPointsList.get(i);
                // 6.1 Determine if the given time is lower than the time of the switchpoint at position i
                int compareDiff = cmpDate.compareTo(actSP);

                // 7. Proceed, if true
                // We use switchpoint for start - an defined switchpoint means, that this switchpoint gets set. That means, that this value has to be set for
                // the area up to the following switchpoint
                if (compareDiff < 0) {
                    // When the first later point is at index 0, the segment wraps over the week
                    // border. Example: for the list [P0, P1, P2] and a time before P0, the segment
                    // runs from P2 to P0.
                    int correctedPos = i;

                    // 8. The segment starts at the previous switch point. If the current one is the first in the list, the segment crosses the week
                    // border and starts at the last point of the list.
                    if (points > 0) {
                        // The correctedPos has to be -1, if we are already at 0 so it jumps to the last point from the list
                        correctedPos -= 1;
                        // Just remap to the last position
                        if (correctedPos < 0) {
                            correctedPos = points - 1;
                        }
                        // 8.1 Hence, create a new segment (the one just before the actSP)
                        retSegment = new Segment(aSwitchPointsList.get(correctedPos), actSP);
                    }
                    // leave the for loop at it has been found
                    break;
                }
                // 9. The given point falls exactly into a switchpoint
                else if (compareDiff == 0) {
                    // An exact hit yields a segment with no end point.
                    retSegment = new Segment(actSP, null);
                    break;
                }
            }

            // So if the point still has some processing left (crossing border), we presume to use it from the last switch point of the list
            if (retSegment == null || retSegment.getFirstSwitchPoint() == null) {
                // Reached when no later point exists, meaning the time lies after the last point,
                // so the segment wraps from the last point to the first. Example: for [P0, P1, P2]
                // and a time after P2, the segment runs from P2 to P0.
                retSegment = new Segment(aSwitchPointsList.get(points - 1), aSwitchPointsList.get(0));
            }

        }
        // 10. only one point is defined
        else if (points == 1) {
            // A single point has no partner, so the segment has no end point.
            retSegment = new Segment(aSwitchPointsList.get(0), null);
        }

        return retSegment;
    }

    /**
     * Returns the {@link SwitchPoint} which closest matches a given local sidereal time within a {@link SwitchProgram} for a given {@link WeekDay}.
     * 
     * @param dayOfWeek
     *            The {@link WeekDay} to get the switch point for.
     * @param lstTime
     *            The local sidereal time to be reviewed.
     * @param useSameDayOnly
     *            States, if switch point still should be searched on previous and next days.
     * @return The closest {@link SwitchPoint} of the {@link SwitchProgram}.
     */
    public SwitchPoint closestSwitchPoint(final WeekDay dayOfWeek, final int lstTime, final boolean useSameDayOnly) {
        return this.program.closestSwitchPoint(dayOfWeek, lstTime, useSameDayOnly);
    }

    /**
     * Returns the previous {@link SwitchPoint} for the given time point.
     * 
     * @param aDay
     *            The {@link WeekDay} of the switch point.
     * @param aTime
     *            The local sidereal time when to start the search backward.
     * @param anInsertFlag
     *            States, if still switch point should be searched on previous and next days.
     * @return The previous {@link SwitchPoint} or <b>NULL</b>.
     */
    public SwitchPoint closestPrevSwitchPoint(WeekDay aDay, int aTime, boolean anInsertFlag) {
        return this.program.closestPrevSwitchPoint(aDay, aTime, anInsertFlag);
    }

    /**
     * Returns the next {@link SwitchPoint} for the given time point.
     * 
     * @param aDay
     *            The {@link WeekDay} of the {@link SwitchPoint} to get the next for.
     * @param aTime
     *            The local sidereal time from where to get the next.
     * @param aCyclicFlag
     *            States, if still switch point should be searched on next days.
     * @return The next {@link SwitchPoint} or <b>NULL</b>.
     */
    public SwitchPoint closestNextSwitchPoint(WeekDay aDay, int aTime, boolean aCyclicFlag) {
        return this.program.closestNextSwitchPoint(aDay, aTime, aCyclicFlag);
    }

    public SwitchProgram.SwitchProgramKind getKind() {
        return program.getKind();
    }

    /**
     * Gets the number of switch points allowed per day.
     * 
     * @return the number of switch points allowed per day.
     */
    public int getMaxNbOfSwitchPointsPerDay() {
        return this.program.getMaxNbOfSwitchPointsPerDay();
    }

    /**
     * Gets the number of switch points allowed per week.
     * 
     * @return the number of switch points allowed per week.
     */
    public int getMaxNbOfSwitchPointsPerWeek() {
        return this.program.getMaxNbOfSwitchPointsPerWeek();
    }

    /**
     * Gets the switch point time raster.
     * 
     * @return The switch point time raster in minutes.
     */
    public int getSwitchPointTimeRaster() {
        return this.program.getSwitchPointTimeRaster();
    }

    /**
     * @return The {@link SwitchPoint}s of this {@link SwitchProgram}.
     */
    public List<SwitchPoint> getSwitchPoints() {
        return program.getSwitchPoints();
    }

    /**
     * Gets the switch points of the given {@link WeekDay}.
     * 
     * @return A {@link List} of the switch points of the given {@link WeekDay}.
     */
    public List<SwitchPoint> filterSwitchPoints(WeekDay dayOfWeek) {
        return this.program.filterSwitchPoints(dayOfWeek);
    }

    /**
     * Gets the list of switch points for the given week days.
     * 
     * @param aDays
     *            The week days to get the switch points from.
     * @return The list of switch points which filtered by the given method paramter <code>aDays</code> out of the switch points.
     */
    public List<SwitchPoint> filterSwitchPoints_weekDays(List<WeekDay> aDays) {
        return this.program.filterSwitchPoints(aDays);
    }

    /**
     * Inserts a switch point into this schedule.
     * 
     * @param aSwitchPoint
     *            The new or changed switch point.
     * @return the result of the switch program's insert.
     */
    public boolean insert(SwitchPoint aSwitchPoint) {
        return this.program.insert(aSwitchPoint);
    }

    /**
     * Checks whether this switch program is writeable.
     * 
     * @return <code>true</code> states that the switch program is writeable, otherwise <code>false</code>.
     */
    public boolean isWriteable() {
        return this.program.isWriteable();
    }

    /**
     * Edits the given {@link SwitchPoint} with the given setpoint.
     * 
     * @param aSwitchPoint
     *            The {@link SwitchPoint} to be added or edited.
     * @param aSetpoint
     *            The new setpoint.
     * @return the result of the switch program's edit.
     */
    public boolean edit(SwitchPoint aSwitchPoint, String aSetpoint) {
        return this.program.edit(aSwitchPoint, aSetpoint);
    }

    /**
     * Gets the {@link SwitchPoint} of the given day at the given local sidereal time.
     * 
     * @param aDay
     *            The {@link WeekDay} to look at.
     * @param lstTime
     *            The local sidereal time (in minutes) to check the existence of.
     * @return the matching switch point.
     */
    public SwitchPoint exactSwitchPoint(final WeekDay aDay, final int lstTime) {
        return this.program.exactSwitchPoint(aDay, lstTime);
    }

    /**
     * Moves the given {@link SwitchPoint} to another time and/or {@link WeekDay} within this program.
     * 
     * @param aSwitchPoint
     *            The {@link SwitchPoint} to be updated.
     * @param aDayOfWeek
     *            The new {@link WeekDay}.
     * @param aNewTime
     *            The new lst time.
     */
    public boolean move(SwitchPoint aSwitchPoint, WeekDay aDayOfWeek, int aNewTime) {
        return this.program.move(aSwitchPoint, aDayOfWeek, aNewTime);
    }

    /**
     * Removes the given {@link SwitchPoint} from the switch program.
     * 
     * @param aSwitchPoint
     *            The {@link SwitchPoint} to be removed.
     * @return the result of the switch program's remove.
     */
    public boolean remove(SwitchPoint aSwitchPoint) {
        return this.program.remove(aSwitchPoint);
    }

    /**
     * Returns the closest matching local sidereal time for a local sidereal time (in minutes), depending on the switch point time raster (see
     * {@link #getSwitchPointTimeRaster()}).<br/>
     * <br/>
     * To check if time matches, use {@link #exactSwitchPoint(WeekDay, int)}.
     * 
     * @param aCmpTime
     *            The local sidereal time to get the closest value for.
     * @return The rasterized lst time, depending on the switch point time raster.
     */
    public int closestTime(int aCmpTime) {
        // insert(Segment) uses this to snap both segment ends before filtering.
        return this.program.closestTime(aCmpTime);
    }

    /**
     * Method that returns the switch points of that switch program.
     * 
     * @param aWeekday
     *            week day to consider
     * @return the switch points of that switch program that related to the aWeekDay.
     */
    public List<SwitchPoint> selectSwitchPoints(WeekDay aWeekday) {
        return this.program.selectSwitchPoints(aWeekday);
    }

    /**
     * Copies the switch points of a given {@link WeekDay}.
     * 
     * @param aSrcDay
     *            Week day to get switch points from.
     * @param aDstDays
     *            Week days to add the copied switch point.
     * @return the result of the switch program's copy.
     */
    public boolean copy(WeekDay aSrcDay, List<WeekDay> aDstDays) {
        return this.program.copy(aSrcDay, aDstDays);
    }

    /**
     * Updates the template of the switch program with the given switch points.
     * 
     * @param template
     *            The {@link SwitchPoint}s to be used.
     * @param active
     *            The flag forwarded to the switch program.
     */
    public void updateTemplate(List<SwitchPoint> template, boolean active) {
        // insert(Segment) calls this with the remaining points and its own insert result.
        this.program.updateTemplate(template, active);
    }

    /**
     * Set method for the switch programs.
     * 
     * @param aSwitchPoints
     *            Switch points of this switch programs.
     */
    public void setSwitchPoints(List<SwitchPoint> aSwitchPoints) {
        this.program.setSwitchPoints(aSwitchPoints);
    }

}
