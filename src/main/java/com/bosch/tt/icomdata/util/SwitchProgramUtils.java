package com.bosch.tt.icomdata.util;

import com.bosch.tt.icomdata.block.Circuit;
import com.bosch.tt.icomdata.block.RefEnum;
import com.bosch.tt.icomdata.block.SwitchPoint;
import com.bosch.tt.icomdata.block.SwitchProgram;
import com.bosch.tt.icomdata.block.SwitchProgram.SwitchProgramKind;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility methods for {@link com.bosch.tt.icomdata.block.SwitchProgram}s
 */
public class SwitchProgramUtils {

    public static final String HP_OPTIMIZED = "HP_OPTIMIZED";

    /**
     * Get switch program kind
     *
     * @param switchProgram
     *            the {@link SwitchProgram}
     * @param temperatureLevelsRefenum
     *            the {@link com.bosch.tt.icomdata.block.RefEnum} containing the temperature levels
     *            for the given switch program
     *
     * @return the kind of the {@link SwitchProgram}
     */
    public static SwitchProgramKind getKind(SwitchProgram switchProgram, RefEnum temperatureLevelsRefenum) {

	// A null program stays PROGRAM_UNKNOWN. A program whose own kind is unknown is classified by
	// its levels: non-empty levels mean PROGRAM_STRING, absent or empty levels mean PROGRAM_FLOAT.
	SwitchProgramKind kind = SwitchProgramKind.PROGRAM_UNKNOWN;
	if (switchProgram != null) {
	    kind = switchProgram.getKind();
	    if (kind == SwitchProgramKind.PROGRAM_UNKNOWN) {
		if (temperatureLevelsRefenum != null && !temperatureLevelsRefenum.getReferences().isEmpty()) {
		    kind = SwitchProgramKind.PROGRAM_STRING;
		} else {
		    kind = SwitchProgramKind.PROGRAM_FLOAT;
		}
	    }
	}

	return kind;
    }

    /**
     * Has float temperatures
     *
     * @param switchProgram
     *            the {@link SwitchProgram}
     * @param temperatureLevelsRefenum
     *            the {@link com.bosch.tt.icomdata.block.RefEnum} containing the temperature levels
     *            for the given switch program
     *
     * @return true, if the {@link SwitchProgram} uses float temperatures
     */
    public static boolean hasFloatTemperatures(SwitchProgram switchProgram, RefEnum temperatureLevelsRefenum) {
	// get SwitchProgramKind for this SwitchProgram
	SwitchProgramKind kind = getKind(switchProgram, temperatureLevelsRefenum);
	// Only PROGRAM_FLOAT counts, so a null program (PROGRAM_UNKNOWN) and string programs both give
	// false.
	return kind == SwitchProgramKind.PROGRAM_FLOAT;
    }

    /**
     * Removes switch point from the given circuit if it is the only switch point. Reset only for
     * string based switch programs.
     *
     * @param circuit
     *            the circuit
     * @param stringValue
     *            the setpoint value the only switch point must have
     * @return true, if removed
     */
    public static boolean removeOnlySwitchPoint(Circuit circuit, String stringValue) {

	boolean removed = false;

	SwitchProgram program = circuit.getSwitchProgram();
	List<SwitchPoint> switchpoints = program.getSwitchPoints();

	// Circuit and switch program must be non-null. Nothing happens unless there is exactly one
	// point and the circuit has temperature levels.
	if (switchpoints.size() == 1 && circuit.getTemperatureLevels() != null) { // Check if only one switch-point
	    if (!hasFloatTemperatures(program, circuit.getTemperatureLevels())) { // Check if switch-program is of type
										  // 'string'
		SwitchPoint switchpoint = switchpoints.get(0);
		if (switchpoint.getSetpoint().equals(stringValue)) { // Switch-point value is equal to return-value
		    removed = true;
		    // The list is replaced with a new empty one, not cleared in place.
		    program.setSwitchPoints(new ArrayList<SwitchPoint>()); // remove switch-points
		}
	    }
	}
	return removed;
    }

}
